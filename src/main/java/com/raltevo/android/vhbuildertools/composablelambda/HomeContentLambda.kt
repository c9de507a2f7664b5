/*
 * Bundles seven captured values, a flags word and a kind selector into one callback that takes a
 * Composer and an Int. invoke forwards to render. For kind 0 the first capture is itself the call
 * target, and any other kind opens the main screen with navigation, three view models, two strings
 * and a text callback.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.changes.ChangedFlags
import com.raltevo.android.vhbuildertools.ui3.ParcelReader
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class HomeContentLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val flags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // The changed argument is not read, and only the stored flags shape the value passed on.
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // Here captured1 is the LayoutNode target rather than an argument, which leaves six
            // captures for invokeWithSixArgs.
            0 -> (captured1 as LayoutNode).invokeWithSixArgs(
                captured2, captured3, captured4, captured5, captured6, captured7,
                composer, ChangedFlags.update(flags) or 1
            )

            else -> ParcelReader.mainScreen(
                captured1 as NavController,
                captured2 as HomeViewModel,
                captured3 as RescueViewModel,
                captured4 as DevicesViewModel,
                captured5 as String,
                captured6 as (String) -> Unit,
                captured7 as String,
                composer,
                ChangedFlags.update(flags or 1)
            )
        }
    }

    // Delegates straight to render, so the same capture order and casts apply to every call.
    override fun invoke(composer: Composer, changed: Int) {
        this.render(composer, changed)
    }
}
