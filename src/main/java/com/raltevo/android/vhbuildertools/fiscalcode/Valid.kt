/*
 * A ValidationResult that holds the Italian fiscal code string it refers to.
 */
package com.raltevo.android.vhbuildertools.fiscalcode

import com.raltevo.android.vhbuildertools.validation.ValidationResult

data class Valid(val italianFiscalCode: String) : ValidationResult()
