/*
 * Formats timestamps for display through Android's DateFormat, which follows the user's locale and
 * date settings.
 */
package com.jalretra.radiokorea.utils.data

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

object CalendarUtils {
    /** The day of [time] (milliseconds) in the device's short date format. */
    fun getTimeFormatDay(context: Context, time: Long): String =
        DateFormat.getDateFormat(context).format(Date(time))
}
