/*
 * Compose UI's popup window (PopupLayout, a ComposeView the Popup composable adds to the window manager)
 * and PopupProperties under the shrunk names lambda.RouteLambda's popup case (tag 2) uses.
 */
package com.raltevo.android.vhbuildertools.popup

typealias PopupSettings = androidx.compose.ui.window.PopupProperties
typealias PopupView = androidx.compose.ui.platform.AbstractComposeView
typealias PopupProperties = androidx.compose.ui.window.PopupProperties
