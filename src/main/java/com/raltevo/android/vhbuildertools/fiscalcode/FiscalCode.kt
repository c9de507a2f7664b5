/*
 * Parses an Italian fiscal code and checks its shape, undoing omocodia, where letters stand in for
 * digits. The input is normalized into code first. omocodeChars then records which digit slots
 * hold a substitution letter. The second init block uses that map to rebuild an all-digit string,
 * checks both forms against regexes, and derives the birth date and birth place. Any failed check
 * throws from the constructor, so no instance exists for a malformed code.
 */
package com.raltevo.android.vhbuildertools.fiscalcode

import com.raltevo.android.vhbuildertools.text.normalize
import java.time.LocalDate
import java.time.Month
import java.util.regex.Pattern

class FiscalCode(fiscalCode: String) {
    val code: String

    /**
     * Kotlin runs initializers in declaration order, so this must stay above omocodeChars, which
     * reads code.
     */
    init {
        code = normalize(fiscalCode)
    }

    companion object {
        /**
         * Substitution letters for digits 0 to 9, used both to spot a substitution and to turn it
         * back into its digit.
         */
        val OMOCODIA_DIGITS = mapOf(
            Pair('L', 0),
            Pair('M', 1),
            Pair('N', 2),
            Pair('P', 3),
            Pair('Q', 4),
            Pair('R', 5),
            Pair('S', 6),
            Pair('T', 7),
            Pair('U', 8),
            Pair('V', 9)
        )

        val MONTHS_BY_CODE = mapOf(
            Pair('A', Month.JANUARY),
            Pair('B', Month.FEBRUARY),
            Pair('C', Month.MARCH),
            Pair('D', Month.APRIL),
            Pair('E', Month.MAY),
            Pair('H', Month.JUNE),
            Pair('L', Month.JULY),
            Pair('M', Month.AUGUST),
            Pair('P', Month.SEPTEMBER),
            Pair('R', Month.OCTOBER),
            Pair('S', Month.NOVEMBER),
            Pair('T', Month.DECEMBER),
        )

        val DIACRITICS_PATTERN = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }

    val omocodeChars: Map<Int, Char> = run {
        // Zero-based indexes of the seven digit slots: year 6 and 7, day 9 and 10, place number 12
        // to 14.
        val omocodePositions = listOf(6, 7, 9, 10, 12, 13, 14)
        code.foldIndexed(mutableMapOf<Int, Char>()) { index, acc, c ->
            if (omocodePositions.contains(index) && OMOCODIA_DIGITS.containsKey(c)) {
                acc.put(index, c)
            }
            acc
        }.toMap()
    }

    init {
        // Example: 'L' at index 6 becomes 0, while characters outside the recorded slots pass
        // through unchanged.
        val noOmocodeCode: String = code.foldIndexed(StringBuilder()) { index, acc, c ->
            if (!omocodeChars.containsKey(index)) {
                acc.append(c)
            } else {
                acc.append(OMOCODIA_DIGITS[omocodeChars[index]])
            }
        }.toString()

        // This regex allows digits or substitution letters in digit slots; the next requires real
        // digits in the rebuilt string.
        require(
            Pattern.compile("^[A-Z]{6}[\\dLMNPQRSTUV]{2}[ABCDEHLMPRST][\\dLMNPQRSTUV]{2}[A-Z][\\dLMNPQRSTUV]{3}[A-Z]$")
                .matcher(code).matches()
        ) { "Fiscal code $code doesn't match general regex" }
        require(
            Pattern.compile("^[A-Z]{6}\\d{2}[ABCDEHLMPRST]\\d{2}[A-Z]\\d{3}[A-Z]$").matcher(noOmocodeCode).matches()
        ) { "Fiscal code $code doesn't match no omocodia regex" }

        val name = code.substring(3, 6)
        val surname = code.substring(0, 3)
        val dayWithSex = noOmocodeCode.substring(9, 11).toInt()
        val sex = Sex.M

        // Two-digit year: assume 1900s unless that would make the holder older than 100
        val yearDigits = noOmocodeCode.substring(6, 8).toInt()
        val currentYear = LocalDate.now().year
        var birthYear = yearDigits + 1900
        // Example: yearDigits 5 gives 1905, and becomes 2005 if 1905 is over 100 years before the
        // current year.
        if (currentYear - birthYear > 100) {
            birthYear = yearDigits + 2000
        }

        val monthChar = noOmocodeCode[8]
        val birthMonth = MONTHS_BY_CODE[monthChar]
            ?: throw IllegalArgumentException("'$monthChar' is not a valid month char")

        // Days above 40 encode female holders
        val birthDayWithoutOmocodia = noOmocodeCode.substring(9, 11).toInt()
        // A day of 45 gives 5. An impossible day, such as 32, makes LocalDate.of throw.
        val birthDate = LocalDate.of(
            birthYear,
            birthMonth,
            if (birthDayWithoutOmocodia > 40) birthDayWithoutOmocodia - 40 else birthDayWithoutOmocodia
        )

        val birthPlace = normalize(noOmocodeCode).substring(11, 15)
        // Characters 11 to 14 are the place code, and a leading Z marks birth abroad.
        val isBornAbroad = normalize(normalize(noOmocodeCode)).substring(11, 15).startsWith("Z")
    }
}
