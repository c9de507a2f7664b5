/*
 * Compose Material's TextFieldColors under the name a later renaming pass gave it where textfield/
 * TextFieldWrapperLambda hands the OTP cells' colours on to OtpBricks.
 */
package com.raltevo.android.vhbuildertools.input

typealias FieldOptions = androidx.compose.material.TextFieldColors
