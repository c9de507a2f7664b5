/*
 * Keeps a LayoutNode target, ten captured values and one changed word, and passes them all to the
 * target's ten-argument method whenever it is invoked.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposableLambdaJ(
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
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // The stored word is not passed through ChangedFlags.update. For example, changed = 4 goes out
    // as 5, then as 4. The caller's Int is unused.
    override fun invoke(composer: Composer, unused: Int) {
        target.invokeWithTenArgs(
            captured1, captured2, captured3, captured4, captured5,
            captured6, captured7, captured8, captured9, captured10,
            composer, changed or 1, changed
        )
    }
}
