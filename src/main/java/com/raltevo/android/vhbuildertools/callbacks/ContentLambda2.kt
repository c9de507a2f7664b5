/*
 * Wraps one call to ListSupport.lazyList in a two-argument function. Each time a composer invokes
 * it, the list is run again with the same captured layout, scroll, alignment and content settings.
 */
package com.raltevo.android.vhbuildertools.callbacks

import androidx.compose.foundation.gestures.FlingBehavior
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Arrangement
import com.raltevo.android.vhbuildertools.recompose.ChangedFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.support.ListSupport
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ContentLambda2(
    val modifier: Modifier,
    val state: LazyListState,
    val contentPadding: ChipPadding,
    val reverseLayout: Boolean,
    val isVertical: Boolean,
    val flingBehavior: FlingBehavior,
    val userScrollEnabled: Boolean,
    val beyondBoundsItemCount: Int,
    val horizontalAlignment: Alignment.Horizontal,
    val verticalArrangement: Arrangement.Vertical,
    val verticalAlignment: Alignment.Vertical,
    val horizontalArrangement: Arrangement.Horizontal,
    val content: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    // Only the composer argument is used; every list parameter comes from the fields.
    override fun invoke(composer: Any?, flags: Any?): Any {
        val currentComposer = composer as Composer
        (flags as Number).toInt()
        // changed gets its lowest bit set before ChangedFlags.update, e.g. 0x30 becomes 0x31.
        // changed1 goes through update unchanged, and defaults is passed as given.
        ListSupport.lazyList(
            modifier,
            state,
            contentPadding,
            reverseLayout,
            isVertical,
            flingBehavior,
            userScrollEnabled,
            beyondBoundsItemCount,
            horizontalAlignment,
            verticalArrangement,
            verticalAlignment,
            horizontalArrangement,
            content,
            currentComposer,
            ChangedFlags.update(changed or 1),
            ChangedFlags.update(changed1),
            defaults,
        )
        // Unit is returned to satisfy the declared Any result.
        return Unit
    }
}
