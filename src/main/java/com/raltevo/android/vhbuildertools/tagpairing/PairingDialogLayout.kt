/*
 * Draws the header item of the pairing list: two static colored rows, then a row node carrying a
 * SizeRecorder over widthState and heightState that holds the serial-check block, and then a popup
 * while visibleState is true. PairingCheckContent's button sets visibleState to true. The popup's
 * dismiss callback sets it back to false through FlagSetter. The same two size states give the
 * popup its position. Each remembered object is fetched inside its own group, opened and closed
 * around the cache lookup.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.components.CommonComposables
import com.raltevo.android.vhbuildertools.components.LambdaFactory
import com.raltevo.android.vhbuildertools.design.PrimaryColors
import com.raltevo.android.vhbuildertools.design.SecondaryColors
import androidx.compose.ui.graphics.painter.Painter
import com.raltevo.android.vhbuildertools.keys.CompositeKeys
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.RowPolicies
import com.raltevo.android.vhbuildertools.lazy.ItemScope
import com.raltevo.android.vhbuildertools.measure.SizeRecorder
import com.raltevo.android.vhbuildertools.node.NodeSetters
import com.raltevo.android.vhbuildertools.node.Overlays
import com.raltevo.android.vhbuildertools.runtime.Effects
import com.raltevo.android.vhbuildertools.runtime.MutableValue
import com.raltevo.android.vhbuildertools.runtime.NodeApplier
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.UpdaterScope
import com.raltevo.android.vhbuildertools.shared.SharedFunctions
import com.raltevo.android.vhbuildertools.slots.SlotValues
import com.raltevo.android.vhbuildertools.support.LayoutSupport
import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.updater.NodeUpdates
import kotlin.math.roundToInt
import com.raltevo.android.vhbuildertools.o0.*

class PairingDialogLayout(
    val widthState: MutableValue<Dp>,
    val heightState: MutableValue<Dp>,
    val title: String,
    val subtitle: String,
    flags: Int,
    val visibleState: MutableValue<Boolean>,
    val modifier: Painter,
) : (ItemScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ItemScope, composer: Composer, changed: Int) {
        // All drawing is skipped when changed masked with 0x51 equals 16 (for example changed =
        // 16) and the composer permits it; changed = 17 masks to 17 and draws.
        if ((changed and 0x51) == 16 && (composer as Composer).canSkip()) {
            (composer as Composer).skipGroup()
        } else {
            val dimens = Dimens
            SharedFunctions.sectionSpacer(dimens, composer, 6)
            // background is kept in a local because the box inside the row reuses the same primary
            // color.
            val background = PrimaryColors.background
            CommonComposables.coloredBox(background, PairingStaticContent.firstRowContent, composer, 54)
            SharedFunctions.itemSpacer(dimens, composer, 6)
            CommonComposables.coloredBox(SecondaryColors.background, PairingStaticContent.secondRowContent, composer, 54)
            SharedFunctions.itemSpacer(dimens, composer, 6)
            val alignment = Alignments.centerVertically
            val baseModifier = EmptyModifier.instance
            val impl = composer as Composer
            impl.beginGroup(511388516)
            val width = widthState
            val widthChanged = impl.hasChanged(width)
            val height = heightState
            // Using or, not ||, keeps both hasChanged calls running on every pass, and a change to
            // either state rebuilds the SizeRecorder.
            val sizeChanged = widthChanged or impl.hasChanged(height)
            var sizeRecorder = impl.getCachedValue()
            val empty = SlotValues.empty
            if (sizeChanged || sizeRecorder === empty) {
                sizeRecorder = SizeRecorder(width, height, 2)
                impl.setCachedValue(sizeRecorder)
            }
            impl.endGroup(false)
            // The cached recorder is typed Any? and is cast to (Any?) -> Unit before it is
            // attached to the row's modifier.
            val rowModifier = androidx.compose.ui.layout.a.m(baseModifier, sizeRecorder as (Any?) -> Unit)
            impl.beginGroup(693286680)
            val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, impl)
            impl.beginGroup(-1323940314)
            val compoundKey = impl.compoundKey
            val locals = impl.currentLocals()
            val factory = NodeSetters.nodeFactory
            val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
            // The row node is only built under a NodeApplier; any other applier triggers
            // LayoutSupport.invalidApplier before the node is begun.
            if (impl.applier !is NodeApplier) {
                LayoutSupport.invalidApplier()
            }
            impl.beginNode()
            // On first insertion a new node is created from nodeFactory; on later passes the
            // existing node is reused and only its setters run.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.reuseNode()
            }
            NodeUpdates.set(impl, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdates.set(impl, locals, NodeSetters.setLocals)
            val setKey = NodeSetters.setCompoundKey
            // The compound key is written only when inserting or when the cached value differs
            // from the current key.
            if (impl.inserting || impl.getCachedValue() != compoundKey) {
                CompositeKeys.updateKey(compoundKey, impl, compoundKey, setKey)
            }
            rowContent.invoke(UpdaterScope(impl), impl, 0)
            impl.beginGroup(2058660585)
            val visible = visibleState
            CommonComposables.coloredBox(
                background,
                LambdaFactory.composableLambda(impl, -475942907, PairingCheckContent(visible, modifier, 1)),
                impl,
                54
            )
            // The four end calls close, innermost first, the group around the box, the node, and
            // the two groups opened before the measure policy and the node.
            impl.endGroup(false)
            impl.endGroup(true)
            impl.endGroup(false)
            impl.endGroup(false)
            // This group is opened and closed whether or not the popup branch runs, so the spacer
            // after it keeps the same position.
            impl.beginGroup(-84511522)
            if (visible.value) {
                val unit = Unit
                impl.beginGroup(511388516)
                val id = title
                val idChanged = impl.hasChanged(id)
                val name = subtitle
                val namesChanged = idChanged or impl.hasChanged(name)
                // The tracking coroutine is rebuilt when title or subtitle changes, while
                // launchEffect itself is keyed on Unit.
                var logEvent = impl.getCachedValue()
                if (namesChanged || logEvent === empty) {
                    logEvent = LogTagEventCoroutine(id, name)
                    impl.setCachedValue(logEvent)
                }
                impl.endGroup(false)
                Effects.launchEffect(unit, logEvent as suspend (CoroutineScope) -> Unit, impl)
                // The popup offset is the two states' amounts plus 20, rounded: height 40.4 and
                // width 12.0 give 72.4, which rounds to 72.
                val roundToInt = (height.value.amount + width.value.amount + 20).roundToInt()
                impl.beginGroup(1157296644)
                val visibleChanged = impl.hasChanged(visible)
                var onDismiss = impl.getCachedValue()
                if (visibleChanged || onDismiss === empty) {
                    // Variant 1 stores false, so once dismissed, visible.value fails the check
                    // above and this branch is not taken when the code runs again.
                    onDismiss = FlagSetter(visible, 1)
                    impl.setCachedValue(onDismiss)
                }
                impl.endGroup(false)
                Overlays.positionedPopup(roundToInt, onDismiss as () -> Unit, impl, 0)
            }
            impl.endGroup(false)
            SharedFunctions.sectionSpacer(dimens, impl, 6)
        }
    }
}
