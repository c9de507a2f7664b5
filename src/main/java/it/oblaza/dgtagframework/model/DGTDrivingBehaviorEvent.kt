/*
 * Decodes a binary record of at least 15 bytes into a driving-behavior event. The secondary
 * constructor reads fields through the little-endian companion readers and single-byte reads. It
 * then hands the raw event and severity codes to the primary constructor, whose default arguments
 * map codes 0 to 3 onto enum entries and any other value onto unknown.
 */
package it.oblaza.dgtagframework.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class DGTDrivingBehaviorEvent(
    val index : Int,
    val timestamp : Long,
    val mean_acceleration : Short,
    val duration : Short,
    val trip_id : Int,
    val delta_speed : Short,
    private val event_code : Short,
    private val severity_code : Short,
    val event_type  : DBEventType = when(event_code.toInt()){
        0 -> DBEventType.hard_brake
        1 -> DBEventType.strong_acceleration
        2 -> DBEventType.cornering_R
        3 -> DBEventType.cornering_L
        else -> DBEventType.unknown
    },
    val severity_level : DBEventSeverityLevel = when(severity_code.toInt()){
        0 -> DBEventSeverityLevel.safe
        1 -> DBEventSeverityLevel.incautious
        2 -> DBEventSeverityLevel.risky
        3 -> DBEventSeverityLevel.dangerous
        else -> DBEventSeverityLevel.unknown
    } //Driving Behavior event
) {
    // Byte layout: 0–3 timestamp, 4–7 trip_id, 8 event code, 9–10 mean_acceleration, 11–12
    // duration, 13 severity code, 14 delta_speed. Single bytes are sign-extended, so 0xFF becomes
    // -1 and decodes as unknown. An array shorter than 15 bytes throws.
    constructor(index: Int, byteArray: ByteArray):
            this(
                index,
                readInt(byteArray,0, 4).toLong(),
                readShort(byteArray, 9, 11),
                readShort(byteArray, 11, 13),
                readInt(byteArray,4, 8),
                byteArray[14].toShort(),
                byteArray[8].toShort(),
                byteArray[13].toShort(),
            ) {
    }

    // The raw codes are left out; only their decoded type and level are printed
    override fun toString(): String {
        return "DGTDrivingBehaviorEvent(index=$index, timestamp=$timestamp, mean_acceleration=$mean_acceleration, " +
                "duration=$duration, trip_id=$trip_id, delta_speed=$delta_speed, event_type=$event_type, " +
                "severity_level=$severity_level)"
    }

    companion object {

        /**
         * Copies bytes from..to (end exclusive) and reads them as a little-endian int. When
         * widened to Long, a timestamp with its top bit set stays negative.
         */
        private fun readInt(bytes: ByteArray, from: Int, to: Int): Int {
            val rawSerial = bytes.copyOfRange(from, to)
            return ByteBuffer.wrap(rawSerial).order(ByteOrder.LITTLE_ENDIAN).int
        }

        private fun readShort(bytes: ByteArray, from: Int, to: Int): Short {
            val rawValue = bytes.copyOfRange(from, to)
            return ByteBuffer.wrap(rawValue).order(ByteOrder.LITTLE_ENDIAN).short
        }
    }
}
