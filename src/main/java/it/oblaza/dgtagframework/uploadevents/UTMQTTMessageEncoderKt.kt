/*
 * Derives total drive minutes from a DGTagStatsCounter, preferring the minute counters and falling
 * back to the hour counters times 60. encodePayloadEvent sends these results as connTim and
 * disconnTim.
 */
@file:JvmName("UTMQTTMessageEncoderKt")

package it.oblaza.dgtagframework.uploadevents

import it.oblaza.dgtagframework.model.DGTagStatsCounter

import java.util.concurrent.TimeUnit

// Minutes counter when present, otherwise the hours counter converted to minutes
internal fun getTotalConnectedDriveMinutes(tagCounters: DGTagStatsCounter): Long {
    val minutesFromHour = TimeUnit.HOURS.toMinutes(tagCounters.counter_drive_time_connected_hh.toLong())
    return tagCounters.counter_drive_time_connected_mm?.toLong() ?: minutesFromHour
}
/**
 * Sums the fast and slow minute counters only when both are present. If either is null, both hour
 * counters are summed and converted instead, so 2 h plus 1 h gives 180.
 */
internal fun getTotalDisconnectedDriveMinutes(tagCounters: DGTagStatsCounter): Long {
    val minutesFromHour = TimeUnit.HOURS.toMinutes((tagCounters.counter_drive_time_adv_fast_hh + tagCounters.counter_drive_time_adv_slow_hh).toLong())
    return if (tagCounters.counter_drive_time_adv_fast_mm != null && tagCounters.counter_drive_time_adv_slow_mm != null) {
        tagCounters.counter_drive_time_adv_fast_mm.toLong() + tagCounters.counter_drive_time_adv_slow_mm
    } else minutesFromHour
}
