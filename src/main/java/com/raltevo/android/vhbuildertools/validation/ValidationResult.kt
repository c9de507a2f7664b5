package com.raltevo.android.vhbuildertools.validation

/** The outcome of checking a value the user typed; [com.raltevo.android.vhbuildertools.fiscalcode.Valid] holds one that passed. */
abstract class ValidationResult
