/*
 * Draws UploadedTripsContent.LoadingOrUploadedCard for source, state and padding, and index
 * chooses how flags are passed. Index 0 calls it unconditionally with ChangedFlags.update(flags or
 * 1). Any other index first checks whether the composer may skip, then passes a value derived from
 * flags by shifting and masking. invoke forwards to renderPanel.
 */
package com.raltevo.android.vhbuildertools.screen

import com.raltevo.android.vhbuildertools.tripupload.UploadedTripsContent
import com.raltevo.android.vhbuildertools.material.ContentHolder
import com.raltevo.android.vhbuildertools.recompose.ChangedFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerState
import com.raltevo.android.vhbuildertools.transition.UITripsState
import com.raltevo.android.vhbuildertools.o0.*

class PanelLambda(
    val source: UITripsState,
    val state: ContentHolder,
    val padding: Float,
    val flags: Int,
    val index: Int,
) : Function2<Composer, Int, Unit> {

    fun renderPanel(composer: Composer, changed: Int) {
        when (index) {
            // Index 0 never skips; flags or 1 sets the lowest bit before ChangedFlags.update.
            0 -> UploadedTripsContent.LoadingOrUploadedCard(
                source, state, padding, composer, ChangedFlags.update(flags or 1)
            )

            else -> {
                // Nothing changed: let the composer skip this group
                if ((changed and 0xb) == 2) {
                    val composerState = composer as ComposerState
                    if (composerState.canSkip()) {
                        composerState.skipGroup()
                        return
                    }
                }
                // The flags value passed is ((flags shr 3) and 0x70) or 8; for flags = 0x180 that
                // gives 0x30, which the mask keeps, then 0x38.
                UploadedTripsContent.LoadingOrUploadedCard(
                    source,
                    state,
                    padding,
                    composer,
                    flags shr 3 and 0x70 or 8
                )
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderPanel(p1, p2)
    }
}
