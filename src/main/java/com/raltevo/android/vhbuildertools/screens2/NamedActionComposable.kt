/*
 * Stores a label, a click callback, a countdown flag and a duration, and passes them to
 * ParcelReader.NamedActionContent when composed.
 */
package com.raltevo.android.vhbuildertools.screens2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.ui3.ParcelReader

class NamedActionComposable(
    private val text: String,
    private val onClick: () -> Unit,
    private val isCountDownGoing: Boolean,
    private val duration: Long
) {
    @Composable
    fun content() {
        // These arguments are positional, so their order must match the callee's parameters.
        ParcelReader.NamedActionContent(text, onClick, isCountDownGoing, duration)
    }
}
