/*
 * Compose Material3's SnackbarHost under the name a renaming pass gave it: the slot that shows the
 * snackbars of a screen's SnackbarHostState (material.ContentHolder).
 */
package com.raltevo.android.vhbuildertools.pairing

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun ScreenSlot(hostState: SnackbarHostState) {
    SnackbarHost(hostState)
}
