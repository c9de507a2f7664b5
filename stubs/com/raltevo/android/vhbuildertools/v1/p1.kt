/* Compose UI's inspector-info function (what a modifier reports to the layout inspector) under the release build's shrunk name v1.p1. */
package com.raltevo.android.vhbuildertools.v1

typealias p1 = (androidx.compose.ui.platform.InspectorInfo) -> Unit
