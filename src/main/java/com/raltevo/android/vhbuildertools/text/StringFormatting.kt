package com.raltevo.android.vhbuildertools.text

object StringFormatting {
    private val FORMATTING = "[\\s\\-().]".toRegex()

    /** The number as typed without the blanks, dashes, dots and brackets people group it with: "+39 333-123 4567" gives "+393331234567". */
    @JvmStatic
    fun stripFormatting(text: String): String = text.replace(FORMATTING, "")
}
