/*
 * Draws the serial-check block of the pairing dialog. Variant 0 shows a heading, a spacer and an
 * icon button, and any other variant wraps a fresh variant-0 instance inside ContentFrame. The
 * button's click stores true into the shared Boolean state through FlagSetter. PairingDialogLayout
 * reads that same state to decide whether its popup is shown. Both variants return early without
 * drawing when the composer allows the group to be skipped.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.components.LambdaFactory
import com.raltevo.android.vhbuildertools.design.ContentFrame
import androidx.compose.ui.graphics.painter.Painter
import com.raltevo.android.vhbuildertools.material.TextComposables
import com.raltevo.android.vhbuildertools.runtime.MutableValue
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.screens.PairingScreens
import com.raltevo.android.vhbuildertools.shared.SharedFunctions
import com.raltevo.android.vhbuildertools.slots.SlotValues
import com.raltevo.android.vhbuildertools.text.FontStyles
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.theme.IconContent
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class PairingCheckContent(
    val state: MutableValue<Boolean>,
    val painter: Painter,
    val variant: Int,
) : (Composer, Int) -> Unit {

    // Both branches first compare changed masked with 0xb against 2, and draw nothing only when
    // that holds and the composer can skip.
    fun renderPairingContent(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.canSkip()) {
                        impl.skipGroup()
                        return
                    }
                }
                // The heading text comes from the tag_pairing_list_check_serial string resource
                // and uses FontStyles.headingWeight; the other arguments are left empty or zero.
                TextComposables.text(
                    PairingScreens.stringResource(R.string.tag_pairing_list_check_serial, composer),
                    null, 0L, 0L, null, FontStyles.headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196608, 0, 131038
                )
                SharedFunctions.verticalSpacer(Dimens, composer, 6)
                // The modifier built from EmptyModifier.instance and Dimens.buttonHeight is passed
                // to the button below.
                val modifier = androidx.compose.foundation.layout.d.n(EmptyModifier.instance, Dimens.buttonHeight)
                val impl = composer as Composer
                impl.beginGroup(1157296644)
                val stateChanged = impl.hasChanged(state)
                var onClick = impl.getCachedValue()
                // The click listener is remembered until the state instance changes.
                if (stateChanged || onClick === SlotValues.empty) {
                    // Variant 0 makes the click store true, and PairingDialogLayout uses that
                    // value to take its popup branch.
                    onClick = FlagSetter(state, 0)
                    impl.setCachedValue(onClick)
                }
                impl.endGroup(false)
                // The cached value is typed Any? and is cast back to () -> Unit; the button's icon
                // is IconContent(painter, 1) wrapped as a composable lambda.
                @Suppress("UNCHECKED_CAST")
                SharedFunctions.button(
                    onClick as () -> Unit, modifier, false, null, null,
                    LambdaFactory.composableLambda(impl, -366169987, IconContent(painter, 1)), impl, 196656, 28
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as Composer
                    if (impl.canSkip()) {
                        impl.skipGroup()
                        return
                    }
                }
                // The inner instance gets the same state and painter with variant 0, so the
                // heading and button drawn inside the frame update the state this instance was
                // given.
                ContentFrame.render(
                    LambdaFactory.composableLambda(composer, -1656727584, PairingCheckContent(state, painter, 0)),
                    composer,
                    6
                )
                return
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderPairingContent(composer, changed)
    }
}
