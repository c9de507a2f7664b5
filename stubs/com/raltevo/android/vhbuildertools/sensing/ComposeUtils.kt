/*
 * A shrunk holder of small library helpers (sensing.ComposeUtils): appendAndBuild is the
 * StringBuilder tail of a generated toString (append the last value, then the closing character).
 */
package com.raltevo.android.vhbuildertools.sensing

object ComposeUtils {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Long, end: Char): String = builder.append(value).append(end).toString()
}
