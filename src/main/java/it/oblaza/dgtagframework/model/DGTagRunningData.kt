/*
 * Represents one accelerometer sample, which a secondary constructor can decode from a 10-byte
 * little-endian record.
 */
package it.oblaza.dgtagframework.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An array shorter than 10 bytes makes copyOfRange throw, and bytes past the tenth are ignored;
 * leading bytes 01 00 00 00 yield timestamp 1.
 */
data class DGTagRunningData(
     val timestamp: Int,
     val x_acc: Short,
     val y_acc: Short,
     val z_acc: Short
) {
    // Parses a little-endian record: 4-byte timestamp followed by three 2-byte acceleration values
    constructor(byteArray: ByteArray) : this(
        timestamp = ByteBuffer.wrap(byteArray.copyOfRange(0, 4)).order(ByteOrder.LITTLE_ENDIAN).int,
        x_acc = ByteBuffer.wrap(byteArray.copyOfRange(4, 6)).order(ByteOrder.LITTLE_ENDIAN).short,
        y_acc = ByteBuffer.wrap(byteArray.copyOfRange(6, 8)).order(ByteOrder.LITTLE_ENDIAN).short,
        z_acc = ByteBuffer.wrap(byteArray.copyOfRange(8, 10)).order(ByteOrder.LITTLE_ENDIAN).short)
}
