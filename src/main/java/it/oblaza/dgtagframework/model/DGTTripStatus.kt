/*
 * Decodes a 12-byte little-endian record into a trip status: timestamp, duration and trip id at
 * offsets 0, 4 and 8. The status code is supplied separately.
 */
package it.oblaza.dgtagframework.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class DGTTripStatus(
    val lastUpdateTimestamp: Long,
    val duration: Int,
    val trip_id: Int,
    val status: TripStatus
) {

    /**
     * A code that matches no TripStatus entry falls back to Unknown instead of failing. A shorter
     * array throws.
     */
    constructor(statusCode: Short, byteArray: ByteArray):
            this(
                readInt( byteArray,0, 4).toLong(),
                readInt( byteArray,4, 8),
                readInt( byteArray,8, 12),
                findStatus(statusCode) ?: TripStatus.Unknown
            )

    companion object {

        private fun readInt(bytes: ByteArray, from: Int, to: Int): Int {
            val rawSerial = bytes.copyOfRange(from, to)
            return ByteBuffer.wrap(rawSerial).order(ByteOrder.LITTLE_ENDIAN).int
        }

        private fun findStatus(statusCode: Short) =
            TripStatus.values().firstOrNull { it.code==statusCode }
    }
}
