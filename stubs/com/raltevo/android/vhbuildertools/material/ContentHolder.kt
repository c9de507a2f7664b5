/*
 * Compose Material3's SnackbarHostState under the shrunk name the console's screens hold it by
 * (the scaffold's snackbar state), with showMessage handing on to showSnackbar.
 */
package com.raltevo.android.vhbuildertools.material

import androidx.compose.material3.SnackbarHostState

typealias ContentHolder = SnackbarHostState

suspend fun SnackbarHostState.showMessage(message: String) {
    showSnackbar(message)
}
