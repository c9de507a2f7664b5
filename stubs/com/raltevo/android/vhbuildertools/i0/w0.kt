/* Compose Material 3's Tab (a text tab) under the release build's shrunk name i0.w0.a, as providers2.TabRowContent calls it. */
package com.raltevo.android.vhbuildertools.i0

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable

object w0 {
    @Composable
    fun a(selected: Boolean, onClick: () -> Unit, text: @Composable () -> Unit) = Tab(selected = selected, onClick = onClick, text = text)
}
