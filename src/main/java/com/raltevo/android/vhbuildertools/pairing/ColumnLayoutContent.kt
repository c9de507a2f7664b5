/*
 * Emits a horizontal layout node with three children, chosen by variant. Variant 0 spaces a
 * primary button and the theme painter apart with spaceBetween; any other variant packs a pairing
 * icon and the painter from the start. Both branches follow the same order: skip check, group
 * start, measure policy, node creation or reuse, node property updates, children, then the closing
 * call. The scope parameter is never read.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.components.ButtonComponents
import com.raltevo.android.vhbuildertools.components.Icons
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.incident.IncidentAnnouncementKt
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.lambdas2.ColumnMeasurePolicy
import com.raltevo.android.vhbuildertools.layout.RowContext
import com.raltevo.android.vhbuildertools.layoututils.ComposeUtils
import com.raltevo.android.vhbuildertools.node.ComposeNode
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.tagstatus.StatusStyles
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.o0.*

public final class ColumnLayoutContent(public val theme: Painter, public val variant: kotlin.Int) : (RowContext, Composer, kotlin.Int) -> kotlin.Unit {
    public override fun invoke(scope: RowContext, composer: Composer, changed: kotlin.Int) {
        when (variant) {
        0 -> {
            val theme = this.theme
            // Kotlin binds the infix and before ==, so the check is (changed and 0x51) == 0x10. A
            // changed value of 0x10 permits skipping, while 0x11 or 0x50 masks to a different
            // value and the row is emitted.
            val flags = changed and 0x51 == 0x10
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            val modifier = Modifier.base
            // Emits the row node: measure policy, locals and key hash, then its children
            (composer as ComposerImpl).startGroup(693286680)
            val columnMeasurePolicy = ColumnMeasurePolicy.of(Arrangements.spaceBetween, Alignments.centerVertically, composer)
            composer.startGroup(-1323940314)
            // The compound key hash is captured before the node starts. It is compared with the
            // next slot below to decide whether the node's key hash needs setting.
            val movableContentState = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val applyBlock = ComposeNode.factory
            val modifier2 = androidx.compose.ui.layout.a.l(modifier)
            // If the composer's applier is not an Applier, the problem is reported through
            // ComposeErrors. Composition then stops with a NullPointerException before any node is
            // started.
            if (composer.applier !is Applier) {
                ComposeErrors.reportInvalidApplier()
                throw NullPointerException()
            }
            // startNode must come before createNode or useNode. While inserting, a fresh node is
            // built from ComposeNode.factory; otherwise the existing node at this position is
            // reused.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(applyBlock)
            } else {
                composer.useNode()
            }
            // The measure policy and locals are applied to the node just created or reused, so
            // these calls must stay after the branch above.
            IncidentAnnouncementKt.updateNode(composer, columnMeasurePolicy, ComposeNode.setMeasurePolicy)
            IncidentAnnouncementKt.updateNode(composer, locals, ComposeNode.setLocals)
            val setCompositeKeyHash = ComposeNode.setKeyHash
            // The key hash is written on first insertion, or when the stored slot no longer
            // matches the captured hash. Otherwise it is left as it is.
            if (composer.inserting || composer.nextSlot() != movableContentState) {
                ComposeUtils.updateKeyHash(movableContentState, composer, movableContentState, setCompositeKeyHash)
            }
            // The three children are emitted in this order, after beginContent and before
            // ComposeUtils.endLayoutGroups.
            StringFormatter.beginContent(composer, modifier2, composer, 0x0, 2058660585)
            ButtonComponents.PrimaryButton(Components.buttonContent, composer, 6)
            CoroutineLauncher.space(Dimens.rowGap, composer, 6)
            androidx.compose.foundation.a.d(theme, theme.description, null, null, composer, 0x0, 0x7c)
            ComposeUtils.endLayoutGroups(composer, false, true, false, false)
        }
        else -> {
            val theme = this.theme
            val flags = changed and 0x51 == 0x10
            if (flags) {
                if ((composer as ComposerImpl).canSkip()) {
                    composer.skipGroup()
                    return
                }
            }
            val modifier = Modifier.base
            (composer as ComposerImpl).startGroup(693286680)
            // Follows the same sequence as variant 0, but uses Arrangements.start. An IconView of
            // Icons.pairing, styled with StatusStyles.highlight, takes the place of the primary
            // button.
            val columnMeasurePolicy = ColumnMeasurePolicy.of(Arrangements.start, Alignments.centerVertically, composer)
            composer.startGroup(-1323940314)
            val movableContentState = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val applyBlock = ComposeNode.factory
            val modifier2 = androidx.compose.ui.layout.a.l(modifier)
            if (composer.applier !is Applier) {
                ComposeErrors.reportInvalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(applyBlock)
            } else {
                composer.useNode()
            }
            IncidentAnnouncementKt.updateNode(composer, columnMeasurePolicy, ComposeNode.setMeasurePolicy)
            IncidentAnnouncementKt.updateNode(composer, locals, ComposeNode.setLocals)
            val setCompositeKeyHash = ComposeNode.setKeyHash
            if (composer.inserting || composer.nextSlot() != movableContentState) {
                ComposeUtils.updateKeyHash(movableContentState, composer, movableContentState, setCompositeKeyHash)
            }
            StringFormatter.beginContent(composer, modifier2, composer, 0x0, 2058660585)
            ComposeHelpers.IconView(Icons.pairing, StatusStyles.highlight, composer, 0x36)
            CoroutineLauncher.space(Dimens.rowGap, composer, 6)
            androidx.compose.foundation.a.d(theme, theme.description, null, null, composer, 0x0, 0x7c)
            ComposeUtils.endLayoutGroups(composer, false, true, false, false)
        }
        }
    }
}
