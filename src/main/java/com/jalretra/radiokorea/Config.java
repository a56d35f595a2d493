/*
 * Gathers app-wide switches, the server address and request URL, layout and timing numbers, and
 * string keys that name user actions and stored values. Most fields are compile-time constants,
 * which javac copies into every class that reads them, so changing one means recompiling those
 * classes. MAIN_SERVER and API_GET_LIST_RADIO are the exception: they are computed once, when
 * Config is first initialized, and other classes read them from here.
 */
package com.jalretra.radiokorea;

public class Config {
    public static final boolean ENABLE_RTL_MODE = false;
    public static final boolean ENABLE_ADMOB_BANNER_ADS = true;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_CATEGORY = true;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_SPLASH = true;
    public static final int ADMOB_INTERSTITIAL_ADS_INTERVAL = 2;
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = true;
    /**
     * The app's server, for every request. The system property radiokorea.server (a base URL ending
     * in a slash) points it at another server, such as the stub server on this machine.
     */
    public static final String MAIN_SERVER = System.getProperty("radiokorea.server", "http://203.0.113.10:6688/");
    /**
     * Built by plain concatenation, so MAIN_SERVER must keep its trailing slash; because the
     * system property is read during class initialization, it has to be set before Config is first
     * used, and later changes to it are not seen. The country query value is fixed in this string
     * and does not come from AppSetup.
     */
    public static final String API_GET_LIST_RADIO = MAIN_SERVER + "get-radios?country=Vietnam";

    public static final int SPLASH_DURATION = 2000;
    public static final int CATEGORY_COLUMN_COUNT = 3;
    public static final boolean OPEN_NOTIFICATION_LINK_IN_EXTERNAL_BROWSER = false;

    /**
     * Keys for values passed or stored elsewhere; each string equals its field name.
     */
    public static final String POS_ITEM = "POS_ITEM";
    public static final String DA_XOA_ADS = "DA_XOA_ADS";

    /**
     * Action names; every value here matches its field name except CLICK_FAB_PLAY_MINI, and no two
     * strings in this class repeat, so each one can be told apart by plain equality.
     */
    public static final String CLICK_RATE_APP = "CLICK_RATE_APP";
    public static final String CLICK_BAO_THUC = "CLICK_BAO_THUC";
    public static final String CLICK_MY_APP = "CLICK_MY_APP";
    public static final String CLICK_PRIVACY_POLICY = "CLICK_PRIVACY_POLICY";
    public static final String CLICK_XOA_ADS = "CLICK_XOA_ADS";
    public static final String CLICK_GAN_DAY = "CLICK_GAN_DAY";
    public static final String CLICK_YEU_THICH = "CLICK_YEU_THICH";
    public static final String CLICK_HEN_GIO = "CLICK_HEN_GIO";
    public static final String CLICK_QUOC_GIA = "CLICK_QUOC_GIA";
    public static final String CLICK_ADD_RADIO = "CLICK_ADD_RADIO";
    public static final String CLICK_TAB_SETTING = "CLICK_TAB_SETTING";

    public static final String CLICK_CHON_ITEM_PLAY = "CLICK_CHON_ITEM_PLAY";
    public static final String CLICK_DAI_TRUOC_DO_PREVIEW = "CLICK_DAI_TRUOC_DO_PREVIEW";
    public static final String CLICK_FAB_PLAY_PREVIEW = "CLICK_FAB_PLAY_PREVIEW";
    public static final String CLICK_DAI_TIEP_THEO_PREVIEW = "CLICK_DAI_TIEP_THEO_PREVIEW";
    public static final String CLICK_THEM_YEU_THICH_PREVIEW = "CLICK_THEM_YEU_THICH_PREVIEW";

    public static final String CLICK_THEM_YEU_THICH_DRIVE = "CLICK_THEM_YEU_THICH_DRIVE";
    public static final String CLICK_DAI_TRUOC_DO_DRIVE = "CLICK_DAI_TRUOC_DO_DRIVE";
    public static final String CLICK_FAB_PLAY_DRIVE = "CLICK_FAB_PLAY_DRIVE";

    public static final String CLICK_CHON_KENH = "CLICK_CHON_KENH";
    public static final String CLICK_DAI_TIEP_THEO_DRIVE = "CLICK_DAI_TIEP_THEO_DRIVE";
    /**
     * The value is CLICK_PAUSE_RADIO rather than the field name, so code that compares or logs the
     * string sees that text.
     */
    public static final String CLICK_FAB_PLAY_MINI = "CLICK_PAUSE_RADIO";
    public static final String CLICK_THEM_YEU_THICH = "CLICK_THEM_YEU_THICH";
    public static final String CLICK_TIM_KIEM = "CLICK_TIM_KIEM";
    public static final String CLICK_TIM_KIEM_GIONG_NOI = "CLICK_TIM_KIEM_GIONG_NOI";

    public static final String CLICK_SETTING_DARK_MODE = "CLICK_SETTING_DARK_MODE";
    public static final String CLICK_SETTING_DRIVE_MODE = "CLICK_SETTING_DRIVE_MODE";
    public static final String CLICK_PODCAST = "CLICK_PODCAST";
    public static final String CLICK_SHARE_APP = "CLICK_SHARE_APP";
    public static final String CLICK_TAB_RADIO = "CLICK_TAB_RADIO";
    public static final String CLICK_TAB_PODCAST = "CLICK_TAB_PODCAST";
    public static final String CLICK_TOP_RADIO = "CLICK_TOP_RADIO";

    //Drawer Info
    public static final boolean ENABLE_DRAWER_INFO = true;
    /**
     * Of these menu switches only email is on.
     */
    public static final boolean ENABLE_MENU_EMAIL = true;
    public static final boolean ENABLE_MENU_FACEBOOK = false;
    public static final boolean ENABLE_MENU_TWITTER = false;
    public static final boolean ENABLE_MENU_INSTAGRAM = false;
    public static final boolean ENABLE_MENU_WEBSITE = false;

    //Resume radio after a phone call ends
    public static final boolean RESUME_RADIO_ON_PHONE_CALL = true;
}
