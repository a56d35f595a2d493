/*
 * Holds app-wide identifiers as static strings: ad unit IDs for several ad formats, one in-app
 * product ID, a country name with a two-letter code, and a privacy policy address.
 */
package com.jalretra.radiokorea;

public class AppSetup {
    public static final String ADMOB_BANNER_COLLAPSIBLE_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_COLLAPSIBLE_UNIT";
    public static final String ADMOB_INTER_UNIT_ID_1 = "ca-app-pub-XXXXXXXXXXXXXXXX/INTER_UNIT_1";
    public static final String ADMOB_INTER_UNIT_ID_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/INTER_UNIT_2";
    public static final String ADMOB_NATIVE_UNIT_ID_1 = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_UNIT_1";
    public static final String ADMOB_NATIVE_UNIT_ID_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_UNIT_2";
    public static final String ADMOB_OPEN_ADS_UNIT_ID_1 = "ca-app-pub-XXXXXXXXXXXXXXXX/OPEN_ADS_UNIT_1";
    public static final String ADMOB_OPEN_ADS_UNIT_ID_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/OPEN_ADS_UNIT_2";
    public static final String ADMOB_REWARD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/REWARD_UNIT";
    public static final String IN_APP_PRODUCT_ID = "xoa_quang_cao_radio_korea";
    /**
     * Unlike the other fields, KEY_CALL_LOCAL and KEY_CALL_POST_CAST are neither final nor
     * constant, so any code may reassign them at runtime and every reader then sees the new value
     * through this shared static state.
     */
    public static String KEY_CALL_LOCAL = "The Republic Of Korea";
    public static String KEY_CALL_POST_CAST = "kr";
    public static final String PRIVACY_POLICY_URL = "https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit";
}
