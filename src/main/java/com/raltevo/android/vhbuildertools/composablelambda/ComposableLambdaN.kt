/*
 * Captures a LayoutNode target, fourteen values and two changed words, and turns each invoke into
 * one call to the target's fourteen-argument method. The captures are passed in order, followed by
 * the composer.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.changes.ChangedFlags
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposableLambdaN(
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
    val captured12: Any?,
    val captured13: Any?,
    val captured14: Any?,
    val changed: Int,
    val changed1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Only the stored words shape the flags. Both pass through ChangedFlags.update, and the first
    // also gets bit 0 set. The Int passed in by the caller is discarded.
    override fun invoke(composer: Composer, unused: Int) {
        target.invokeWithFourteenArgs(
            captured1, captured2, captured3, captured4, captured5,
            captured6, captured7, captured8, captured9, captured10,
            captured11, captured12, captured13, captured14,
            composer, ChangedFlags.update(changed) or 1, ChangedFlags.update(changed1)
        )
    }
}
