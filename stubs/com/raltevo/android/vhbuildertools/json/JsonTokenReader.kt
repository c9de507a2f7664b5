/*
 * Plain stand-ins for an animation library's streaming JSON reader, its token kinds and read failure (not
 * served): the members common.ProcessConfigHelper's colour parser reads a colour array with.
 */
package com.raltevo.android.vhbuildertools.json

import java.io.IOException

enum class JsonTokenType { BEGIN_ARRAY, END_ARRAY, NUMBER }

class JsonReadException(message: String?) : IOException(message)

abstract class JsonTokenReader {
    @Throws(JsonReadException::class) abstract fun peek(): JsonTokenType
    @Throws(JsonReadException::class) abstract fun beginArray()
    @Throws(JsonReadException::class) abstract fun endArray()
    @Throws(JsonReadException::class) abstract fun nextDouble(): Double
}
