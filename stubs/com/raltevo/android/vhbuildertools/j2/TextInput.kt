/*
 * Compose UI text input under the release build's shrunk names: j2.c0 the input session (TextInputSession:
 * `a()` whether it is open, `b` the platform service it hands commands to, `a(command)` a keyboard command),
 * j2.z the keyboard commands. The served library keeps its platform service private to the session and its
 * command enum private to the Android service, so the session stands for its service here and z is a small
 * stand-in holding the one command compiled code sends: ShowKeyboard is the session's showSoftwareKeyboard.
 */
package com.raltevo.android.vhbuildertools.j2

import androidx.compose.ui.text.input.TextInputSession

typealias c0 = TextInputSession

enum class z { ShowKeyboard }

fun TextInputSession.a(): Boolean = isOpen

val TextInputSession.b: TextInputSession
    get() = this

fun TextInputSession.a(command: z) {
    when (command) {
        z.ShowKeyboard -> showSoftwareKeyboard()
    }
}
