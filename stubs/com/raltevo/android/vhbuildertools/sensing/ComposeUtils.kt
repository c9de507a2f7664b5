/*
 * A shrunk holder of small library helpers (sensing.ComposeUtils): appendAndBuild is the
 * StringBuilder tail of a generated toString (append the last value, then the closing character);
 * addLongHash the outlined step of a generated hashCode (the hash so far plus a Long field's hash,
 * times the multiplier).
 */
package com.raltevo.android.vhbuildertools.sensing

object ComposeUtils {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Long, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun addLongHash(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
