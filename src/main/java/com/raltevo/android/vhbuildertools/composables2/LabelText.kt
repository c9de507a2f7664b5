/*
 * Captures the arguments of a label call and, when invoked with a composer, passes them all to
 * AdobeIdentityStore.label.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore
import com.raltevo.android.vhbuildertools.recompose.RecomposeScopeImpl
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.o0.*

class LabelText(
    val text: String,
    val modifier: Modifier,
    val textColor: Long,
    val alpha: Float,
    val backgroundColor: Long,
    val maxLines: Int,
    val changedFlags: Int,
    val defaults: Int,
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used. The stored changedFlags, with bit 0 set by "or
        // 1", go through RecomposeScopeImpl.updateChangedFlags before being passed on.
        AdobeIdentityStore.label(
            text,
            modifier,
            textColor,
            alpha,
            backgroundColor,
            maxLines,
            composer,
            RecomposeScopeImpl.updateChangedFlags(changedFlags or 1),
            defaults
        )
    }
}
