/*
 * Holds one crash record, built from fields or decoded from raw bytes. Timestamp and trip_id are
 * little-endian ints from bytes 0–3 and 4–7, byte 8 gives the crash type, and bytes 9–10 give the
 * acceleration.
 */
package it.oblaza.dgtagframework.model

import it.oblaza.dgtagframework.utilities.extension.data.toLittleEndianInt
import it.oblaza.dgtagframework.utilities.extension.getDGTCrashTypeFromTagCode
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class DGTCrashEvent(
    val index : Int,
    val timestamp : Long,
    val trip_id : Int,
    val crashType: DGTCrashType,
    val maxAccelerationModule: Int,
    val calibrationStatus: Int ) {

    /**
     * Needs at least 13 bytes or indexing throws, and byte 11 is skipped. Example: bytes 10 00 00
     * 00 give timestamp 16.
     */
    constructor(index: Int, byteArray: ByteArray) : this(
        index=index,
        timestamp = ByteBuffer.wrap(byteArray.copyOfRange(0,4)).order(ByteOrder.LITTLE_ENDIAN).int.toLong(),
        trip_id = ByteBuffer.wrap(byteArray.copyOfRange(4,8)).order(ByteOrder.LITTLE_ENDIAN).int,
        crashType = byteArray[8].getDGTCrashTypeFromTagCode(),
        maxAccelerationModule = byteArray.copyOfRange(9, 11).toLittleEndianInt(),
        calibrationStatus = byteArray[12].toInt()
    )
}
