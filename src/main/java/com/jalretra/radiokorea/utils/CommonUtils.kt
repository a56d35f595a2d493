/*
 * Opens outside pages from an activity: a share of the app's name and store link as text, the
 * rating page and the developer's app list. The last two go through view intents built by
 * openLink.
 */
package com.jalretra.radiokorea.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.utils.ex.getLinkApp
import com.jalretra.radiokorea.utils.ex.shareText

object CommonUtils {
    private const val MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=DEVELOPER_ID"

    fun shareApp(activity: Activity) {
        activity.shareText(activity.getString(R.string.app_name) + "\n" + activity.getLinkApp())
    }

    /** The store app's page for this app, or the web page when no store app is installed. */
    fun rateApp(activity: Activity) {
        try {
            // market: links open only in a store app; without one, startActivity throws
            // ActivityNotFoundException and the https page is tried instead, which throws in turn
            // if nothing can view it.
            openLink(activity, "market://details?id=${activity.packageName}")
        } catch (e: ActivityNotFoundException) {
            openLink(activity, activity.getLinkApp())
        }
    }

    fun moreApp(activity: Activity) {
        try {
            // When no app can open the link, the exception is caught and the call does nothing.
            openLink(activity, MORE_APPS_URL)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun openLink(activity: Activity, link: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
