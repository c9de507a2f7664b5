/*
 * A composable item body that emits a box-style layout node holding a StateIndicator. It remembers
 * a measure policy, then creates a node from NodeOps.factory when inserting or reuses the existing
 * one, and writes the policy, the current locals and keyHash onto it. After the modifier is
 * materialized, StateIndicator is shown with expanded and interactionSource. The start calls and
 * the final endLayout are ordered to match, so moving one without the others unbalances the
 * composer's groups.
 */
package com.raltevo.android.vhbuildertools.screen

import androidx.compose.ui.ZIndexElement
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.callbacks.FilterItem
import com.raltevo.android.vhbuildertools.composeutil.LayoutCalls
import com.raltevo.android.vhbuildertools.coroutines.Checks
import com.raltevo.android.vhbuildertools.interaction.InteractionSource
import com.raltevo.android.vhbuildertools.interaction.StateIndicator
import com.raltevo.android.vhbuildertools.lambdas2.BoxPolicies
import com.raltevo.android.vhbuildertools.node.NodeOps
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerHandle
import com.raltevo.android.vhbuildertools.runtime.ComposerState
import com.raltevo.android.vhbuildertools.runtime.NodeApplier
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.updates.NodeUpdates
import com.raltevo.android.vhbuildertools.o0.*

class ContainerContent(
    val flags: Int,
    val interactionSource: InteractionSource,
    val expanded: Boolean,
) : Function3<FilterItem, Composer, Int, Unit> {

    override fun invoke(item: FilterItem, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && (composer as ComposerState).canSkip()) {
            composer.skipGroup()
        } else {
            // The modifier carries a fresh ZIndexElement and is used only to build the
            // materializer.
            val modifier = androidx.compose.foundation.layout.d.c_3.d(ZIndexElement())
            val composerState = composer as ComposerState
            // Box container: measure policy, then create or reuse the layout node
            composerState.startGroup(733328855)
            val policy = BoxPolicies.rememberPolicy(Alignments.contentAlignment, false, composerState)
            composerState.startGroup(-1323940314)
            val keyHash = composerState.keyHash
            val locals = composerState.currentLocals()
            val factory = NodeOps.factory
            val materializer = androidx.compose.ui.layout.a.l(modifier)
            // Checks.invalidApplier runs when the applier is not a NodeApplier, because node
            // creation below expects that applier type.
            if (composerState.applier !is NodeApplier) {
                Checks.invalidApplier()
            }
            composerState.startNode()
            // inserting is true when this spot is composed for the first time, so a node is
            // created from factory; otherwise the existing node is reused and only updated.
            if (composerState.inserting) {
                composerState.createNode(factory)
            } else {
                composerState.useNode()
            }
            NodeUpdates.set(composerState, policy, NodeOps.setPolicy)
            NodeUpdates.set(composerState, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // keyHash is written only when inserting or when the remembered value differs, so a
            // reused node that already holds keyHash skips the update.
            if (composerState.inserting || composerState.rememberedValue() != keyHash) {
                LayoutCalls.updateKeyHash(keyHash, composerState, keyHash, setKeyHash)
            }
            LayoutCalls.materialize(0, materializer, ComposerHandle(composerState), composerState, 2058660585)
            // The flags argument is ((flags shr 15) and 0xe) or 0x40; for flags = 0x10000 that
            // gives 2, then 2, then 0x42.
            StateIndicator.show(
                expanded,
                interactionSource,
                androidx.compose.foundation.layout.b.a.a(Modifier, Alignments.childAlignment),
                0L,
                0L,
                false,
                composerState,
                flags shr 15 and 0xe or 0x40,
                56
            )
            // endLayout is the closing call for the groups and the node started above, so it must
            // stay last.
            LayoutCalls.endLayout(composerState, false, true, false, false)
        }
    }
}
