/*
 * Packs a function value, eight captured arguments, a flags word and a kind selector into one
 * callback that takes a Composer and an Int. Each call goes through invoke to render. There, kind
 * decides which target receives the captured values, the composer and a flag value derived from
 * flags.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.actiontypes.CustomActionType2
import com.raltevo.android.vhbuildertools.changes.ChangedFlags
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import kotlin.Function
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ActionContentLambda(
    val action: Function<*>,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?,
    val flags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // The changed argument is never read, so only the stored flags reach the target. For kind 0,
    // action must be a LayoutNode, which receives all eight captures. Any other kind casts action
    // and the captures to the parameter types of Components.actionsContent, so a capture of the
    // wrong type throws ClassCastException.
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            0 -> (action as LayoutNode).invokeWithEightArgs(
                captured1, captured2, captured3, captured4, captured5, captured6, captured7, captured8,
                composer, ChangedFlags.update(flags) or 1
            )

            else -> Components.actionsContent(
                action as Function0<Unit>,
                captured1 as Function0<Unit>,
                captured2 as CustomActionType2,
                captured3 as List<*>,
                captured4 as (Int) -> Unit,
                captured5 as ChipPadding,
                captured6 as Function0<Unit>,
                captured7 as String,
                captured8 as String,
                composer,
                ChangedFlags.update(flags or 1)
            )
        }
    }

    // Nothing happens here beyond render, so the caller's Int is passed along and ignored.
    override fun invoke(composer: Composer, changed: Int) {
        this.render(composer, changed)
    }
}
