package it.oblaza.dgtagframework.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id has no autoGenerate, so every row needs its own id; rawPayload may be null.
 */
@Entity
data class DGTEvent(
    @PrimaryKey
    val id: Long = 0L,
    val rawPayload: String?,
    val timestamp: Long,
    val type: String,
    @ColumnInfo
    val dgtagSerialNumber: String // ex. serial_number of the dgtag that emit event
)
