/*
 * Compose UI's DialogProperties under the name lambdas.ActionRunnable uses, and a stand-in for its dialog window
 * DialogWrapper, which the served ui keeps private to its file: the stand-in keeps the parameters the copy updates.
 */
package com.raltevo.android.vhbuildertools.window

import androidx.compose.ui.unit.LayoutDirection

typealias DialogOptions = androidx.compose.ui.window.DialogProperties

/** The dialog's dismiss action, properties and layout direction, as last updated. */
class DialogWindow(var onDismissRequest: () -> Unit, var properties: DialogOptions, var layoutDirection: LayoutDirection) {
    fun update(onDismissRequest: () -> Unit, properties: DialogOptions, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        this.layoutDirection = layoutDirection
    }
}
