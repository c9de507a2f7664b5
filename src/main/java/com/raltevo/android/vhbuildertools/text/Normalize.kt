package com.raltevo.android.vhbuildertools.text

import java.text.Normalizer
import java.util.Locale

private val COMBINING_MARKS = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * The form codes are compared in: accents dropped, blanks trimmed, upper case ("rssmrà80a01h501u "
 * gives "RSSMRA80A01H501U").
 */
fun normalize(value: String): String =
    Normalizer.normalize(value, Normalizer.Form.NFD).replace(COMBINING_MARKS, "").trim().uppercase(Locale.ROOT)
