/* Compose foundation's LegacyTextFieldState (internal to the served library) under the name the merged lambda.MultiLambda uses. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.textfield

internal typealias FieldState = androidx.compose.foundation.text.LegacyTextFieldState
