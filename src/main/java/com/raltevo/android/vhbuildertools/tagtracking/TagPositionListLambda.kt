/*
 * Composes the tag position list from a mutable state's current value and applies the padding it
 * is given.
 */
package com.raltevo.android.vhbuildertools.tagtracking

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class TagPositionListLambda(
    private val items: MutableState<List<TagTrackingPosition>>,
    private val kind: Int,
) {
    @Composable
    fun renderItems(padding: PaddingValues) {
        // Both branches make the same call, so kind doesn't change the output. Reading items.value
        // here makes the list recompose when the state changes.
        when (kind) {
            0 -> CoroutineLauncher.PositionList(Modifier.padding(padding), items.value)
            else -> CoroutineLauncher.PositionList(Modifier.padding(padding), items.value)
        }
    }
}
