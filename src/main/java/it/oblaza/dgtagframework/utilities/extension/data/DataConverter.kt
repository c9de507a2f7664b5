/*
 * Byte-array helpers that decode up to four little-endian bytes into an Int and render bytes as
 * lowercase hex text.
 */
package it.oblaza.dgtagframework.utilities.extension.data

internal fun ByteArray.toLittleEndianInt(): Int {
    val fourBytes = ByteArray(4)
    val reversedArray = this.reversedArray()
    for (index in 0 until 4 - reversedArray.size ) {
        fourBytes[index] = 0
    }
    for (index in 4 - reversedArray.size until 4) {
        fourBytes[index] = reversedArray[index - (4 - reversedArray.size)]
    }
    // Reversing and zero-padding on the left come first, and the masks stop sign extension, e.g.
    // [0x34, 0x12] becomes 00 00 12 34, which is 0x1234 (4660).
    return (fourBytes[0].toInt() and 0xff shl 24) or
            (fourBytes[1].toInt() and 0xff shl 16) or
            (fourBytes[2].toInt() and 0xff shl 8) or
            (fourBytes[3].toInt() and 0xff)
}

/**
 * Each byte becomes two lowercase digits, e.g. [0x0A, -1] gives "0aff".
 */
internal fun ByteArray.toHexString() = joinToString(separator = "") { "%02x".format(it) }
