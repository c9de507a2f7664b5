/*
 * Captures the arguments of either a dropdown menu call or a labeled field call, and replays it
 * when invoked. The private primary constructor is reached only through the two public
 * constructors, and each fixes mode to match what it stores in value and content. That pairing is
 * what keeps the casts in renderFieldContent valid.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import androidx.compose.ui.window.PopupProperties
import com.raltevo.android.vhbuildertools.recompose.RecomposeFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.o0.*

class TextFieldLambda private constructor(
    val mode: Int,
    val modifier: Modifier,
    val value: Any,
    val content: Function<*>,
    val textStyleLong: Long,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    // Fixes mode 1 and stores the field's String as value, for the labeledField path.
    constructor(
        modifier: Modifier,
        value: String,
        content: Function2<*, *, *>,
        textStyleLong: Long,
        enabled: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, modifier, value, content, textStyleLong, enabled, onClick, changedFlags, defaultFlags)

    // Fixes mode 0 and stores the PopupProperties as value, for the dropdownMenu path.
    constructor(
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        textStyleLong: Long,
        properties: PopupProperties,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, modifier, properties, content, textStyleLong, enabled, onClick, changedFlags, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    fun renderFieldContent(composer: Composer, changed: Int) {
        when (mode) {
            0 -> DropdownMenus.dropdownMenu(
                enabled,
                onClick,
                modifier,
                textStyleLong,
                value as PopupProperties,
                content as Function3<Any?, Composer, Int, Unit>,
                composer,
                RecomposeFlags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> BatteryOnboardingComposables.labeledField(
                modifier,
                value as String,
                content as Function2<Composer, Int, Unit>,
                textStyleLong,
                enabled,
                onClick,
                composer,
                RecomposeFlags.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Both branches call the same method, which does its own selection by mode.
        when (mode) {
            0 -> renderFieldContent(composer, changed)
            else -> renderFieldContent(composer, changed)
        }
    }
}
