/*
 * Checks PhoneNumberValidator's result for a valid grouped number, for each fault it names, and
 * for blank input with and without empty allowed.
 */
package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.phonevalidation.PhoneValidationError
import it.nornevel.tag.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The insert-data screen's phone rule: digits after an optional "+", 7 to 17 long once the grouping is stripped. */
class PhoneNumberValidatorTest {
    /**
     * The false flag refuses empty input, as the second test shows against
     * PhoneNumberValidator(true).
     */
    private val required = PhoneNumberValidator(false)

    @Test
    fun aGroupedNumberPassesAndEachFaultGetsItsReason() {
        // Spaces and hyphens are stripped, leaving "+393331234567" with 12 digits after the "+".
        assertEquals(ValidationResult.DEFAULT, required.validate("+39 333-123 4567"))
        assertEquals(ValidationResult(true, R.string.login_phone_number_error, PhoneValidationError.OnlyDigitsAllowedInNationalNumber), required.validate("+39+3331234"))
        // 5 digits fall under the minimum of 7; the next case's 18 digits exceed 17.
        assertEquals(ValidationResult(true, R.string.login_phone_number_error, PhoneValidationError.TooShort), required.validate("+12345"))
        assertEquals(ValidationResult(true, R.string.login_phone_number_error, PhoneValidationError.TooLong), required.validate("+123456789012345678"))
    }

    @Test
    fun anEmptyNumberIsRequiredUnlessEmptyIsAllowed() {
        // Whitespace only counts as empty and gets the required message rather than the format
        // one.
        assertEquals(ValidationResult(true, R.string.login_phone_number_required, PhoneValidationError.Empty), required.validate("  "))
        assertEquals(ValidationResult.DEFAULT, PhoneNumberValidator(true).validate(""))
    }
}
