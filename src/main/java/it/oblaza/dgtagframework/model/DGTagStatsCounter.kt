package it.oblaza.dgtagframework.model

import androidx.room.ColumnInfo

/**
 * Statistics counters of a DGTag.
 */
data class DGTagStatsCounter(
    @ColumnInfo val counter_ble_connected_mm: Long = 0,
    @ColumnInfo val counter_ble_disconnected_mm: Long = 0,
    @ColumnInfo val counter_drive_time_adv_fast_hh: Int = 0,
    @ColumnInfo val counter_drive_time_adv_slow_hh: Int = 0,
    @ColumnInfo val counter_drive_time_connected_hh: Int = 0,
    @ColumnInfo val counter_park_time_adv_fast_hh: Int = 0,
    @ColumnInfo val counter_park_time_adv_slow_hh: Int = 0,
    @ColumnInfo val counter_park_time_connected_hh: Int = 0,
    @ColumnInfo val counter_park_time_no_adv_hh: Int = 0,
    @ColumnInfo val counter_drive_time_adv_fast_mm: Int? = null,
    @ColumnInfo val counter_drive_time_adv_slow_mm: Int? = null,
    @ColumnInfo val counter_drive_time_connected_mm: Int? = null,
)
