/* Compose UI's NoInspectorInfo (a modifier that reports nothing to the inspector) under the release build's shrunk name lambda2.a2.a. */
package com.raltevo.android.vhbuildertools.lambda2

object a2 {
    @JvmField val a: (androidx.compose.ui.platform.InspectorInfo) -> Unit = androidx.compose.ui.platform.NoInspectorInfo
}
