/*
 * Renders a list of texts with one of two list composables chosen by the stored variant: 0 uses
 * the common text list, and any other value uses the battery onboarding item list.
 */
package com.raltevo.android.vhbuildertools.dialogs

import com.raltevo.android.vhbuildertools.components.CommonComposables
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ListContent(
    private val texts: List<*>,
    private val flags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // In both branches the stored flags get their lowest bit set before being updated, so 6
        // becomes 7 while 7 stays 7. The incoming p2 is not used.
        when (variant) {
            0 -> CommonComposables.TextList(
                texts,
                composer,
                ChangedFlags.updateChangedFlags(flags or 1)
            )

            else -> BatteryOnboardingComposables.ItemList(
                texts,
                composer,
                ChangedFlags.updateChangedFlags(flags or 1)
            )
        }
    }
}
