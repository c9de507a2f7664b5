/*
 * Emits one box layout node through the composer's group and node calls, using the alignment from
 * Alignments and a modifier built from size. When kind is 0, the wrapped content lambda is
 * composed inside the box. Any other kind leaves the box empty and closes its groups in a single
 * ComposeOutlines.endGroups call. invoke routes every call to render, so both kinds share the same
 * skip check, node creation and key-hash handling, and differ only after startMaterializedContent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.textfield

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.boxlayout.BoxOutlines
import com.raltevo.android.vhbuildertools.coroutines.ApplierErrors
import com.raltevo.android.vhbuildertools.layoutoutlines.LayoutOutlines
import com.raltevo.android.vhbuildertools.nodes.NodeUpdates
import com.raltevo.android.vhbuildertools.outlines.ComposeOutlines
import androidx.compose.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.uinode.UiNodeActions

import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

public class ContainerContent(
    val size: Float,
    val content: Function2<Composer, Int, Unit>,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Lays out a box padded by `size` at its end and bottom.
    public fun render(composer: Composer, changed: Int) {
        val zero = 0
        val alignment = Alignments.boxAlignment
        val companion = Modifier.Companion
        when (kind) {
            0 -> {
                // Skipping is tried only when changed masked with 0xb equals 2 and the composer is
                // skipping. For example, changed 2 masks to 2 and may skip, while changed 3 or 10
                // masks to 3 or 10 and always renders.
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.d.p(companion, 0.0f, 0.0f, size, size, 3)
                val composerImpl = composer as ComposerImpl
                val measurePolicy = BoxOutlines.startBox(composerImpl, 733328855, alignment, false, composerImpl, -1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val constructor = UiNodeActions.constructor
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                // The applier check comes before startReusableNode, so invalidApplier is reached
                // before any node work whenever the composer's applier is not an Applier.
                if (composerImpl.applier !is Applier<*>) {
                    ApplierErrors.invalidApplier()
                }
                // A node is created from UiNodeActions.constructor only while inserting; otherwise
                // the existing one is reused. Either way it must be current before the
                // NodeUpdates.set calls write onto it.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.set(composerImpl, measurePolicy, UiNodeActions.setMeasurePolicy)
                NodeUpdates.set(composerImpl, localMap, UiNodeActions.setCompositionLocalMap)
                val setKeyHash = UiNodeActions.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from compoundKeyHash, so an unchanged hash causes no update on recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutOutlines.startMaterializedContent(composerImpl, materialized, composerImpl, zero, 2058660585)
                content.invoke(composerImpl, zero)
                // The four end calls close what was opened above, in reverse order. Only the
                // second passes true, pairing with startReusableNode, so reordering them would
                // unbalance the composer's groups.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.d.p(companion, 0.0f, 0.0f, size, size, 3)
                val composerImpl = composer as ComposerImpl
                val measurePolicy = BoxOutlines.startBox(composerImpl, 733328855, alignment, false, composerImpl, -1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val constructor = UiNodeActions.constructor
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.applier !is Applier<*>) {
                    ApplierErrors.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdates.set(composerImpl, measurePolicy, UiNodeActions.setMeasurePolicy)
                NodeUpdates.set(composerImpl, localMap, UiNodeActions.setCompositionLocalMap)
                val setKeyHash = UiNodeActions.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeOutlines.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                LayoutOutlines.startMaterializedContent(composerImpl, materialized, composerImpl, zero, 2058660585)
                // These are the same four closing flags as the kind 0 branch, passed in one call,
                // with no content composed before them.
                ComposeOutlines.endGroups(composerImpl, false, true, false, false)
                return
            }
        }
    }

    // Both branches call render, which checks kind itself, so invoke behaves the same for every
    // kind.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
