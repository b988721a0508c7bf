package com.ixrelin.multiartplatform.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Parsing and formatting of the server's date texts ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") in the
 * device's time zone.
 */
object DateUtils {

    private const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
    private const val YMD_HM = "yyyy-MM-dd HH:mm"
    private const val YMD = "yyyy-MM-dd"

    /**
     * Current year, e.g. "2024"; the same as getCurrentYear().
     */
    val currentYear: String
        /**
         * JvmName avoids a JVM signature clash, since this getter would otherwise also compile to
         * getCurrentYear().
         */
        @JvmName("currentYearValue") get() = getCurrentYear()

    /**
     * "yyyy-MM-dd HH:mm:ss" text as a Date. Shorter forms ("yyyy-MM-dd HH:mm", "yyyy-MM-dd") and
     * Unix timestamps (10 digits seconds, 13 digits milliseconds) are accepted too. Empty or
     * unreadable text gives the epoch (1970-01-01 UTC), which reads as long past.
     */
    fun YmdHmsToDate(str: String?): Date {
        val text = str?.trim()
        if (text.isNullOrEmpty()) {
            return Date(0)
        }
        // Only all-digit texts of length 10 or 13 count as timestamps, e.g. a 10-digit 1234567890
        // is seconds and is multiplied by 1000.
        if (text.all { it.isDigit() } && (text.length == 10 || text.length == 13)) {
            val value = text.toLong()
            return Date(if (text.length == 10) value * 1000 else value)
        }
        // The longest pattern is tried first. parse reads only the leading part, so trying the day
        // pattern first would accept a full text and drop its time.
        return parse(text, YMD_HMS) ?: parse(text, YMD_HM) ?: parse(text, YMD) ?: Date(0)
    }

    /**
     * "yyyy-MM-dd" text as the start of that day; text with a time part is cut to its day. Empty
     * or unreadable text gives the epoch.
     */
    fun YmdToDate(str: String?): Date {
        val text = str?.trim()
        if (text.isNullOrEmpty()) {
            return Date(0)
        }
        // Because parse reads only the leading part, text with a time yields that day at local
        // midnight.
        return parse(text, YMD) ?: Date(0)
    }

    /**
     * date in the given SimpleDateFormat pattern, e.g. "yyyy-MM"; "" for a null date.
     */
    fun parseCustomFormat(date: Date?, pattern: String?): String {
        if (date == null || pattern.isNullOrEmpty()) {
            return ""
        }
        // A new SimpleDateFormat is made per call because instances are not thread-safe.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * date as "yyyy-MM-dd".
     */
    fun parseYMD(date: Date?): String = parseCustomFormat(date, YMD)

    /**
     * date as "yyyy-MM-dd HH:mm:ss".
     */
    fun parseYmdHms(date: Date?): String = parseCustomFormat(date, YMD_HMS)

    /**
     * Year of the device clock in the default time zone.
     */
    fun getCurrentYear(): String = Calendar.getInstance().get(Calendar.YEAR).toString()

    /**
     * Whether nowTime lies within [startTime, endTime], both ends included.
     */
    fun isEffectiveDate(nowTime: Date?, startTime: Date?, endTime: Date?): Boolean {
        if (nowTime == null || startTime == null || endTime == null) {
            return false
        }
        return nowTime.time >= startTime.time && nowTime.time <= endTime.time
    }

    /**
     * Number of the last day of month (1-12) in year, e.g. 29 for 2024, 2.
     */
    fun getMonthLastDay(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        // Calendar months are 0-based, so month 2 sets Calendar.FEBRUARY (1).
        calendar.set(Calendar.MONTH, month - 1)
        // Day 1 keeps the date valid for every month before getActualMaximum, e.g. 2024, 2 gives
        // 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Strict parse of the leading part of text; null when it does not match pattern.
     */
    private fun parse(text: String, pattern: String): Date? {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        // Non-lenient, so a month 13 or day 40 fails instead of rolling into a later month.
        format.isLenient = false
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
