/*
 * Captures the arguments of one of four composable calls so the composer can re-run that call
 * through the (ComposerHandle, Int) function interface. Each constructor fixes kind and fills the
 * shared slots first to fifth, flag, changed and defaults in its own order. render then switches
 * on kind, casts the slots back and makes the call. A slot's meaning depends on kind, so a
 * constructor and its matching render branch must change together.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.TripTask.ComposerHandle
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.raltevo.android.vhbuildertools.material.ContentHolder
import androidx.compose.material3.IconButtonColors
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import com.raltevo.android.vhbuildertools.modifiers.Modifier2
import com.raltevo.android.vhbuildertools.login.LoginForm
import com.raltevo.android.vhbuildertools.transition.UITripsState
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Multiplexed restart lambda for several composables, selected by [kind].
 * For kind 3, [changed] is passed on as a plain argument and [defaults] carries the changed flags.
 */
class ContentLambda : (ComposerHandle, Int) -> Unit {
    // Selects the render branch: 0 is animatedVisibility, 1 is actionButton, 2 is LoginForm and 3
    // is refreshIndicatorBox. Only the constructors set it.
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean
    val fifth: Any?
    val changed: Int
    val defaults: Int

    // Kind 3 stores value in changed and changedFlags in defaults, and render's last branch
    // depends on that pairing.
    constructor(padding: ChipPadding, onChange: () -> Unit, holder: ContentHolder, value: Int,
        tripsState: UITripsState, flag: Boolean, onClick: () -> Unit, changedFlags: Int,
    ) {
        kind = 3
        first = padding
        second = onChange
        third = holder
        changed = value
        fourth = tripsState
        this.flag = flag
        fifth = onClick
        defaults = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    fun render(composer: ComposerHandle, changedFlags: Int) {
        // The incoming changedFlags is ignored. Each branch rebuilds its flags from a stored value
        // ORed with 1; for example, changed = 4 passes 5 to ChangedFlags.update.
        when (kind) {
            0 -> ComposeErrors.animatedVisibility(flag, first as Modifier2, second as TransitionSpec,
                third as ExitSpec, fourth as String, fifth as (Any?, Any?, Any?) -> Unit, composer,
                ChangedFlags.update(changed or 1), defaults)
            // Kind 1 keeps onClick in second and modifier in first, so this call reads second
            // before first to restore the parameter order.
            1 -> CoroutineLauncher.actionButton(second as () -> Unit, first as Modifier2, flag,
                third as IconButtonColors, fourth as MutableInteractionSource, fifth as (Any?, Any?) -> Unit, composer,
                ChangedFlags.update(changed or 1), defaults)
            // The next branch catches every other kind, which only the kind 3 constructor sets. It
            // passes defaults or 1 as its flags and has no separate defaults argument.
            2 -> LoginForm(first as () -> Unit, second as () -> Unit,
                third as (Any?, Any?) -> Unit, fourth as String, fifth as String, flag, composer,
                ChangedFlags.update(changed or 1), defaults)
            else -> BatteryOnboardingComposables.refreshIndicatorBox(first as ChipPadding,
                second as () -> Unit, third as ContentHolder, changed, fourth as UITripsState, flag,
                fifth as () -> Unit, composer, ChangedFlags.update(defaults or 1))
        }
    }

    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        render(composer, changedFlags)
    }

    // Builds the kind 1 snapshot for actionButton. changed and defaults are kept as given, and
    // only changed gets ORed with 1 at render time.
    constructor(onClick: () -> Unit, modifier: Modifier2, flag: Boolean, contentState: IconButtonColors,
        chipState: MutableInteractionSource, content: (Any?, Any?) -> Unit, changed: Int, defaults: Int,
    ) {
        kind = 1
        second = onClick
        first = modifier
        this.flag = flag
        third = contentState
        fourth = chipState
        fifth = content
        this.changed = changed
        this.defaults = defaults
    }

    // Builds the kind 2 snapshot. firstText and secondText fill fourth and fifth in LoginForm's
    // argument order.
    constructor(firstAction: () -> Unit, secondAction: () -> Unit, content: (Any?, Any?) -> Unit,
        firstText: String, secondText: String, flag: Boolean, changed: Int, defaults: Int,
    ) {
        kind = 2
        first = firstAction
        second = secondAction
        third = content
        fourth = firstText
        fifth = secondText
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    constructor(flag: Boolean, modifier: Modifier2, enter: TransitionSpec, exit: ExitSpec, label: String,
        content: (Any?, Any?, Any?) -> Unit, changed: Int, defaults: Int,
    ) {
        kind = 0
        this.flag = flag
        first = modifier
        second = enter
        third = exit
        fourth = label
        fifth = content
        this.changed = changed
        this.defaults = defaults
    }
}
