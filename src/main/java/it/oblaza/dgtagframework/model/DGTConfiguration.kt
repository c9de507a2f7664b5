package it.oblaza.dgtagframework.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Data class that rappresent a DGTag configuration.
 *
 * @property [id] The identifier of [DGTConfiguration]
 * @property [type] The kind of [DGTagConfigurationType]
 * @property [isCompleted] Shows if message is completed
 * @property [correlation_id] The correlation ID
 * @property [alternate_correlation_id] The alternate correlation ID
 * @property [timestamp] The timestamp
 * @property [parameters] The map of parameters
 * @property [dgtagSerialNumber] The tag serial number
 * @property [batchId] The batchId of the configuration
 */
@Entity
data class DGTConfiguration(
    @PrimaryKey val id: Long = 0,
    var type: String?,
    var isCompleted: Boolean = false,
    var correlation_id: Long,
    var alternate_correlation_id: Long,
    var timestamp: Long,
    var parameters: String? = null,
    @ColumnInfo
    val dgtagSerialNumber: String,
    val batchId : UUID? = null
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    internal var result : String = ""
}
