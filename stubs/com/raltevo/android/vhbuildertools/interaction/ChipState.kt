/*
 * Compose foundation's MutableInteractionSource under the name a later renaming pass gave it where the text field
 * lambdas hand it on: to the OTP cells' field (textfield/TextFieldWrapperLambda, OtpBricks' interactionSource) and to
 * the text field's container (textfield/TextFieldContentLambda, Material's TextFieldDefaults.Container).
 */
package com.raltevo.android.vhbuildertools.interaction

typealias ChipState = androidx.compose.foundation.interaction.MutableInteractionSource
