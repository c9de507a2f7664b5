/*
 * Stores a WorkManager WorkInfo's state name and a readable stop reason as one serialized entry in
 * the owner's preferences, then asks the owner to reschedule.
 */
package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.PingWorkInfoExtra

class WorkInfoLoggingLambda(
    val workInfo: androidx.work.WorkInfo,
    val owner: PingRescheduleManager
) {
    suspend fun run() {
        // The key stays fixed, so each run overwrites the previous entry and only the latest work
        // info is kept.
        owner.preferences.edit().putString(
            "last_work_info",
            owner.serializer.serialize(
                PingWorkInfoExtra(
                    workInfo.state.name,
                    when (workInfo.stopReason) {
                        -512 -> "STOP_REASON_UNKNOWN"
                        -256 -> "STOP_REASON_NOT_STOPPED"
                        // Codes 1 to 15 get fixed names, -512 and -256 are matched above, and any
                        // other code keeps its number, so 16 is stored as "UNKNOWN (16)".
                        1 -> "STOP_REASON_CANCELLED_BY_APP"
                        2 -> "STOP_REASON_PREEMPT"
                        3 -> "STOP_REASON_TIMEOUT"
                        4 -> "STOP_REASON_DEVICE_STATE"
                        5 -> "STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW"
                        6 -> "STOP_REASON_CONSTRAINT_CHARGING"
                        7 -> "STOP_REASON_CONSTRAINT_CONNECTIVITY"
                        8 -> "STOP_REASON_CONSTRAINT_DEVICE_IDLE"
                        9 -> "STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW"
                        10 -> "STOP_REASON_QUOTA"
                        11 -> "STOP_REASON_BACKGROUND_RESTRICTION"
                        12 -> "STOP_REASON_APP_STANDBY"
                        13 -> "STOP_REASON_USER"
                        14 -> "STOP_REASON_SYSTEM_PROCESSING"
                        15 -> "STOP_REASON_ESTIMATED_APP_LAUNCH_TIME_CHANGED"
                        else -> "UNKNOWN (${workInfo.stopReason})"
                    }
                )
            )
        ).apply()
        // This runs only after the entry is written, because a throw from serializing or storing
        // skips the reschedule.
        owner.reschedule()
    }
}
