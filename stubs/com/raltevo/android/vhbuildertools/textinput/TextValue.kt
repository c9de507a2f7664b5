/* Compose text input's OffsetMapping and TextFieldValue under the shrunk names lambda.RouteLambda uses. */
package com.raltevo.android.vhbuildertools.textinput

typealias OffsetMapper = androidx.compose.ui.text.input.OffsetMapping
typealias TextValue = androidx.compose.ui.text.input.TextFieldValue
