package com.raltevo.android.vhbuildertools.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

/** The OTP step's icons: the code was sent, the code goes here. */
object LoginOtpIcons {
    val codeSent: ImageVector = Icons.Filled.Email
    val codeInput: ImageVector = Icons.Filled.Lock
}
