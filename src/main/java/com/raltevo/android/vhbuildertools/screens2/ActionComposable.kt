/*
 * Holds three arguments from construction and passes them unchanged to ParcelReader.ActionContent
 * whenever content() is composed.
 */
package com.raltevo.android.vhbuildertools.screens2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.ui3.ParcelReader

class ActionComposable(
    private val isRequested: Boolean,
    private val onHandleAction: () -> Unit,
    private val duration: Long
) {
    @Composable
    fun content() {
        // Named arguments keep each value matched to its parameter.
        ParcelReader.ActionContent(
            isRequested = isRequested,
            onHandleAction = onHandleAction,
            duration = duration
        )
    }
}
