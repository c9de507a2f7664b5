/*
 * Reasons a phone number can fail validation, carried by ValidationFailure.
 */
package com.raltevo.android.vhbuildertools.phonevalidation;

public enum PhoneValidationError {
    Empty,
    OnlyDigitsAllowedInNationalNumber,
    TooShort,
    TooLong
}
