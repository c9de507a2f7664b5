/*
 * Compose's LazyColumn and the runtime's invalid-applier failure under the names a later renaming
 * pass gave them; lazyColumn takes the compiled call's arguments, bit i of defaults asking for the
 * default of parameter i.
 */
package com.raltevo.android.vhbuildertools.support

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Calls Compose's LazyColumn with the compiled call's arguments, using the library default for
 * parameter i whenever bit i of defaults is set.
 */
object LayoutSupport {
    @JvmStatic fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyColumn(
        modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, content: (LazyListScope) -> Unit,
        composer: Composer, changed: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        // Unlike a compiled call, the caller's changed mask is ignored and the content lambda is
        // always invoked with 0.
        val body: @Composable () -> Unit = {
            LazyColumn(
                if (default(0)) Modifier else modifier ?: Modifier,
                if (default(1)) rememberLazyListState() else state as LazyListState,
                if (default(2)) PaddingValues(0.dp) else contentPadding as PaddingValues,
                if (default(3)) false else reverseLayout,
                if (default(4)) Arrangement.Top else verticalArrangement as Arrangement.Vertical,
                if (default(5)) Alignment.Start else horizontalAlignment as Alignment.Horizontal,
                if (default(6)) ScrollableDefaults.flingBehavior() else flingBehavior as FlingBehavior,
                if (default(7)) true else userScrollEnabled,
                content
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
