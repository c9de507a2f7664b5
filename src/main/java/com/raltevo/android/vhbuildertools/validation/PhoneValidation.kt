package com.raltevo.android.vhbuildertools.validation

/**
 * The outcome of checking a phone number: `phonevalidation.ValidPhone`, or a
 * `phonevalidation.ValidationFailure` with its reason.
 */
abstract class PhoneValidation
