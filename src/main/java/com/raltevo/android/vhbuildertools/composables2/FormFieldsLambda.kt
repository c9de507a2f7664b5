/*
 * Captures the arguments of an actionCard call and replays that call when invoked. The changed
 * argument passed to invoke is ignored; the stored changedFlags, with bit 0 forced on, go through
 * updateChangedFlags, and defaultFlags are passed through unchanged.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.recompose.RecomposeFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

class FormFieldsLambda(
    val label: String,
    val iconRes: Int?,
    val hint: String,
    val value: String,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val tag: String,
    val onDismiss: () -> Unit,
    val colors: Painter,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        BatteryOnboardingComposables.actionCard(
            label,
            iconRes,
            hint,
            value,
            onClick,
            onLongClick,
            tag,
            onDismiss,
            colors,
            composer,
            RecomposeFlags.updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
