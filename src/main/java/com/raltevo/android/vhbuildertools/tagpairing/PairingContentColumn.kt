/*
 * Lays out the pairing screen body as a padded lazy column, then draws a trailing composable below
 * it. The list content is a PairingListBuilder cached in the composer. It is rebuilt only when one
 * of nine captured values reports a change. The whole call is skipped when the dirty bits allow it
 * and the composer can skip.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.PaddingValues
import com.raltevo.android.vhbuildertools.lazy.ListScope
import com.raltevo.android.vhbuildertools.runtime.MutableValue
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.slots.SlotValues
import com.raltevo.android.vhbuildertools.support.LayoutSupport
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.o0.*

class PairingContentColumn(
    val queryState: MutableValue<Dp>,
    val selectedState: MutableValue<Dp>,
    val errorState: MutableValue<Boolean>,
    val modifier: Painter,
    val title: String,
    val hint: String,
    val enabled: Boolean,
    val onValueChange: (ListScope) -> Unit,
    val onClick: () -> Unit,
    val trailing: (Composer, Int) -> Unit,
    val flags: Int,
) : (PaddingValues, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // When changed carries no padding bits (changed and 0xe is 0), the composer is asked
        // whether padding changed, which adds 4 if it did and 2 if not.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as Composer).hasChanged(padding)) 4 else 2)
        } else {
            changed
        }
        // With changed = 16 and unchanged padding, dirty is 18, and 18 and 0x5b is 18, so the call
        // may skip; with changed padding, dirty is 20, which masks to 16, so the column is drawn.
        if ((dirty and 0x5b) == 18 && (composer as Composer).canSkip()) {
            (composer as Composer).skipGroup()
        } else {
            val listModifier = androidx.compose.foundation.layout.a.m(
                androidx.compose.foundation.layout.a.j(EmptyModifier.instance, padding),
                Dimens.horizontalPadding,
                0.0f,
                2
            )
            // flags and trailing are not among these keys, so a change to either of them alone
            // reuses the cached builder.
            val keys = arrayOfNulls<Any>(9)
            keys[0] = queryState
            keys[1] = selectedState
            keys[2] = errorState
            keys[3] = modifier
            keys[4] = title
            keys[5] = hint
            keys[6] = enabled
            keys[7] = onValueChange
            keys[8] = onClick
            val impl = composer as Composer
            impl.beginGroup(-568225417)
            var anyChanged = false
            for (index in 0 until 9) {
                // Using or rather than || runs hasChanged for every key on every pass, even after
                // one key has already reported a change.
                anyChanged = anyChanged or impl.hasChanged(keys[index])
            }
            var listContent = impl.getCachedValue()
            if (anyChanged || listContent === SlotValues.empty) {
                // Arguments go by position: enabled becomes isLoading, onValueChange becomes
                // content, errorState becomes the builder's selectedState, and flags becomes
                // index.
                listContent = PairingListBuilder(
                    enabled, onValueChange, queryState, selectedState, title, hint, flags, errorState, modifier, onClick
                )
                impl.setCachedValue(listContent)
            }
            impl.endGroup(false)
            LayoutSupport.lazyColumn(
                listModifier, null, null, false, null, null, null, false,
                listContent as (ListScope) -> Unit, impl, 0, 254
            )
            // For flags = 0xE00000, the shift by 21 gives 7, and masking with 0xe gives 6 as the
            // changed value of the trailing call.
            trailing.invoke(impl, (flags shr 21) and 0xe)
        }
    }
}
