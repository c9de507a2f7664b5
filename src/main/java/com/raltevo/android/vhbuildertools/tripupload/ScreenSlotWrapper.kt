/*
 * Stores a composable lambda that takes ChipPadding and, from renderContent, calls it with the
 * padding the caller supplies.
 */
package com.raltevo.android.vhbuildertools.tripupload

import androidx.compose.runtime.Composable

import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding

class ScreenSlotWrapper(
    private val content: @Composable (ChipPadding) -> Unit,
    private val variant: Int
) {
    @Composable
    fun renderContent(padding: ChipPadding) {
        content(padding)
    }
}
