/*
 * Top-level helpers shared across the app: version checks, toasts and inflation, receiver
 * registration, fragment transactions, keyboard hiding, sharing, the ad-row list builder and a
 * duration formatter. They hold no state of their own. executeList reads the stored purchase flag
 * and the native-ad switch each time it runs.
 */
package com.jalretra.radiokorea.utils.ex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalretra.radiokorea.enumz.ItemType
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.ToolsRadio
import com.jalretra.radiokorea.utils.RemoteConfigUtil
import com.jalretra.radiokorea.utils.SharedPref

fun isSdkS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * TIRAMISU is API 33.
 */
fun isSdk33() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.inflateLayout(layoutId: Int, parent: ViewGroup?): View =
    LayoutInflater.from(this).inflate(layoutId, parent, false)

/**
 * Builds a new ToolsRadio on each call.
 */
fun isInternetAvailable(context: Context): Boolean = ToolsRadio(context).isNetworkAvailable()

/**
 * From Android 13 a receiver registered at run time must say whether other apps may reach it;
 * system broadcasts such as the connectivity change need it exported.
 */
fun Context.registerBroadcastReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
    if (isSdk33()) {
        registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
}

fun replaceFragment(
    activity: AppCompatActivity,
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean
) {
    // replace removes every fragment in the container before adding the new one.
    val transaction = activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
    // With a null name, back pops this transaction and brings the replaced fragment back.
    if (addToBackStack) transaction.addToBackStack(null)
    // commit throws if the activity has already saved its state.
    transaction.commit()
}

fun clearBackStack(activity: AppCompatActivity) {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued and runs after
    // this returns.
    activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun Fragment.hideKeyboard() {
    // Does nothing before onCreateView or after onDestroyView, when the fragment has no view.
    val view = view ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    // A null title gives the chooser the system's default title, and the chooser appears even when
    // only one app can take the text.
    startActivity(Intent.createChooser(intent, null))
}

fun Context.getLinkApp() = "https://play.google.com/store/apps/details?id=$packageName"

/**
 * The rows RadioAdapterV2 shows: the radios, and, unless the user has bought or native ads are
 * off, one Int entry after the third radio (or after the last of a shorter list) marking the ad
 * slot.
 */
fun Context.executeList(list: List<RadioModel>): List<Any> {
    val result = ArrayList<Any>(list)
    if (!SharedPref(this).bought() && RemoteConfigUtil.isShowNative()) {
        // minOf keeps the index in bounds: with 5 radios the ad goes at index 3, after the third;
        // with 2 it goes at index 2, the end; with none it is the only row.
        result.add(minOf(3, result.size), ItemType.Ads.id)
    }
    return result
}

/** Milliseconds as "mm:ss", or "h:mm:ss" from one hour; an unknown (negative) time shows 00:00. */
fun formatDuration(time: Long): String {
    // E.g. 3723000 ms is 3723 s and 1 hour, shown as 1:02:03; 59999 ms is 59 s, shown as 00:59.
    val seconds = time.coerceAtLeast(0) / 1000
    val hours = seconds / 3600
    return if (hours > 0) "%d:%02d:%02d".format(hours, seconds / 60 % 60, seconds % 60)
    else "%02d:%02d".format(seconds / 60, seconds % 60)
}

/**
 * substring(start, end), or the same part of [default] when this string is too short, e.g. "7:3"
 * with (3, 5, "00:00") gives "00".
 */
fun String.subStringSafety(start: Int, end: Int, default: String): String =
    if (start in 0..end && end <= length) substring(start, end) else default.substring(start, end)
