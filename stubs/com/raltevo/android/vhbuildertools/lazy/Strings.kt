/*
 * The release build's outlined string-building step (`lazy.Strings`, code the shrinker made from
 * string templates, in no library): appends a number and a closing character and returns the text.
 */
package com.raltevo.android.vhbuildertools.lazy

object Strings {
    @JvmStatic fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
