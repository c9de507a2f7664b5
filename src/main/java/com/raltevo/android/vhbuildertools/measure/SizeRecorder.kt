package com.raltevo.android.vhbuildertools.measure

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Keeps a measured size in two states, as the size-change listener of a row: [width] and
 * [height] take the pixels measured (the pairing screen places its popup by them).
 */
class SizeRecorder(val width: MutableState<Dp>, val height: MutableState<Dp>, val variant: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        width.value = Dp(size.width.toFloat())
        height.value = Dp(size.height.toFloat())
    }
}
