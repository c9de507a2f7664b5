/*
 * Compose UI graphics' Shape under the name a later renaming pass gave it where the text field lambdas hand it on: the
 * OTP cells' shape (textfield/TextFieldWrapperLambda, OtpBricks' shape) and the text field container's
 * (textfield/TextFieldContentLambda, Material's TextFieldDefaults.Container).
 */
package com.raltevo.android.vhbuildertools.graphics

typealias CursorColor = androidx.compose.ui.graphics.Shape
