/*
 * Compose UI's focus classes under the names a later renaming pass gave them: FocusState and its implementation
 * FocusStateImpl (Kotlin-internal in the served ui: the alias is internal to this module and reached with the
 * compiler's visibility suppression, as f0/TextFieldStates.kt does), and FocusRequester, which the OTP cells' focus
 * step (textfield.FocusItemLambda) names both FocusItem (a cell's) and DisposableHandle (the field's own).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.focus

typealias FocusState = androidx.compose.ui.focus.FocusState
internal typealias FocusStateImpl = androidx.compose.ui.focus.FocusStateImpl
typealias FocusItem = androidx.compose.ui.focus.FocusRequester
typealias DisposableHandle = androidx.compose.ui.focus.FocusRequester

// lambdas.ActionRunnable: releasing the field's focus requester frees its focus.
fun androidx.compose.ui.focus.FocusRequester.Companion.release(handle: DisposableHandle) = handle.freeFocus()
