/*
 * Holds a LayoutNode target, eleven captured values and two changed words, and forwards them on
 * each invoke. The captures go first, then the composer, then the two derived flag words.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.changes.ChangedFlags
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposableLambdaK(
    val target: LayoutNode,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?,
    val captured9: Any?,
    val captured10: Any?,
    val captured11: Any?,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Both words pass through ChangedFlags.update, but only the first then gets bit 0 set. The
    // caller's Int is ignored, so every invoke sends identical arguments.
    override fun invoke(composer: Composer, unused: Int) {
        target.invokeWithElevenArgs(
            captured1, captured2, captured3, captured4, captured5,
            captured6, captured7, captured8, captured9, captured10, captured11,
            composer, ChangedFlags.update(changed) or 1, ChangedFlags.update(changed1)
        )
    }
}
