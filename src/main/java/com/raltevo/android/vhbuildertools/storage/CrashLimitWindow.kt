/*
 * Marks the start of a crash-limit window by storing a midnight-UTC epoch-millisecond stamp in the
 * shared preferences, then reports that stamp as a CRASH event through the repository on the
 * supplied scope. The stamp is written before the event is launched, so the preferences hold the
 * new window even when reporting fails.
 */
package com.raltevo.android.vhbuildertools.storage

import android.content.SharedPreferences
import android.os.Build
import com.raltevo.android.vhbuildertools.cd.f
import com.raltevo.android.vhbuildertools.cd.n
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.extensions.reportError
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.CrashLimitUpdateDay
import eu.obvavik.lsdk.api.models.LsdkFeature
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CrashLimitWindow(
    val prefs: SharedPreferences,
    val service: LsdkDataRepository,
    val scope: CoroutineScope,
    val errorReporter: SdkLogger,
) {
    /** The crash counter's preferences under the name the sync managers read them by. */
    val preferences get() = prefs

    /** Starts a new window at today's midnight UTC, as the sync managers call it. */
    fun startWindow() = resetCrashLimitWindow()

    fun resetCrashLimitWindow() {
        // On API 26 and later, the date comes from the default zone, and its midnight is taken in
        // UTC.
        val now = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.now()
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
        } else {
            // Older versions copy today's year, month and date into a second Calendar and zero
            // every time field below the day.
            val current = Calendar.getInstance()
            val year = current.get(Calendar.YEAR)
            val month = current.get(Calendar.MONTH)
            val day = current.get(Calendar.DATE)
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DATE, day)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.time.time
        }
        // The stamp is saved under the key crashLimitWindowStartTs. apply writes it to disk
        // asynchronously.
        prefs.edit().putLong("crashLimitWindowStartTs", now).apply()
        // This method returns before the event is sent. The payload is CrashLimitUpdateDay(now),
        // passed through n().f.
        scope.launch {
            try {
                service.createEvent(
                    LsdkFeature.CRASH,
                    "smartphone_crash_update_start_of_day",
                    data = n().f(CrashLimitUpdateDay(now)),
                )
            } catch (e: Exception) {
                // Any Exception from createEvent is handed to errorReporter instead of reaching
                // the scope.
                e.reportError(errorReporter)
            }
        }
    }

    companion object {
        /**
         * 24 hours come to 86,400,000 milliseconds.
         */
        @JvmField
        val DAY_MILLIS = 24.hours.inWholeMilliseconds

        /** A crash limit window lasts one day. */
        @JvmField
        val WINDOW_LENGTH = DAY_MILLIS
    }

}
