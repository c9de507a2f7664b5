/*
 * Replays the pager composition. Each call runs PagerLayout.Pager again with every argument
 * captured when this object was built, plus the composer it is given.
 */
package com.raltevo.android.vhbuildertools.pager

import com.raltevo.android.vhbuildertools.compose.Composer
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.raltevo.android.vhbuildertools.pagerlayout.PagerLayout
import com.raltevo.android.vhbuildertools.ui3.Alignment
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.o0.*

// Re-invokes the pager composition with the captured arguments.
class ContentLambda(val state: PageState, val modifier: Modifier, val colors: ChipPadding, val typography: PageSize, val alignment: Int, val spacing: Float, val shape: Alignment, val flingBehavior: TargetedFlingBehavior, val enabled: Boolean, val checked: Boolean, val onClick: Function1<*, *>, val nestedScrollConnection: NestedScrollConnection, val content: Function4<*, *, *, *, *>, val changed: Int, val changed1: Int, val defaults: Int) : Function2<Composer, Int, Unit> {
    // The incoming Int is ignored, so only the captured changed words and the defaults mask shape
    // the call.
    override fun invoke(composer: Composer, int: Int) {
        // Bit 0 is set on the first changed word before ChangedFlags.update. The second word goes
        // through without it, and defaults is passed on as is.
        val changedFlags = ChangedFlags.update(this.changed or 1)
        val changedFlags1 = ChangedFlags.update(this.changed1)
        PagerLayout.Pager(this.state, this.modifier, this.colors, this.typography, this.alignment, this.spacing, this.shape, this.flingBehavior, this.enabled, this.checked, this.onClick, this.nestedScrollConnection, this.content, composer, changedFlags, changedFlags1, this.defaults)
    }
}
