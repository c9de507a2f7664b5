/* Compose UI text input's TextFieldValue and OffsetMapping under the names the merged lambda.MultiLambda uses. */
package com.raltevo.android.vhbuildertools.input

typealias FieldValue = androidx.compose.ui.text.input.TextFieldValue
typealias OffsetTranslator = androidx.compose.ui.text.input.OffsetMapping
