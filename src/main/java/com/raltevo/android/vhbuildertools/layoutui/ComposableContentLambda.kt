/*
 * Stores the arguments of one of two composable calls so a composer can re-run that call later
 * through the (ComposerHandle, Int) function interface. invoke forwards to render, which casts the
 * six untyped slots back to the types that the chosen target expects and passes the composer
 * along.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.TripTask.ComposerHandle
import com.raltevo.android.vhbuildertools.TripTask.MutableState2
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.lambdas2.LayoutScope
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.modifiers.Modifier2
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.transition.ConsentSource
import kotlin.Function
import com.raltevo.android.vhbuildertools.o0.*

/** Multiplexed restart lambda for two composables, selected by [kind]. */
class ComposableContentLambda(
    val first: Any?, val flag: Boolean, val second: Any?,
    val third: Any?, val fourth: Any?, val fifth: Any?,
    val content: Function<*>, val changed: Int, val defaults: Int, val kind: Int,
) : (ComposerHandle, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    fun render(composer: ComposerHandle, changedFlags: Int) {
        // Kind 0 goes to scopedAnimatedVisibility, and every other value goes to selectionContent.
        // The changedFlags argument is not read: the stored changed value ORed with 1 is used
        // instead, so changed = 6 becomes 7.
        when (kind) {
            0 -> ComposeErrors.scopedAnimatedVisibility(first as LayoutScope, flag, second as Modifier2,
                third as TransitionSpec, fourth as ExitSpec, fifth as String,
                content as (Any?, Any?, Any?) -> Unit, composer, ChangedFlags.update(changed or 1), defaults)
            else -> ParcelReader.selectionContent(first as ConsentSource, flag, second as MutableState2<*>,
                third as NavigationHelper, fourth as Pair<*, *>, fifth as (Any?) -> Unit,
                content as (Any?) -> Unit, composer, ChangedFlags.update(changed or 1), defaults)
        }
    }

    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        render(composer, changedFlags)
    }
}
