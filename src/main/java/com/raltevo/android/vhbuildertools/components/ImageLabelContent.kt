/*
 * Composes a row made of a vector image, a spacer and a column holding a heading and the label
 * text. When showLabel is true, it also adds a second column with an action button. The invoke
 * method is the composable body and receives a layout scope, the composer and change flags. Every
 * layout node it opens follows the same sequence: start groups, create or reuse the node, set its
 * measure policy, locals and key hash, then compose its children. Groups must be closed in the
 * reverse order they were opened, so the end calls of each section mirror its starts.
 */
package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.layout.HorizontalAlignElement
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.color.ColorPalette
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.composeutils.ComposeUtils
import com.raltevo.android.vhbuildertools.composition.CompositionDefaults
import com.raltevo.android.vhbuildertools.errors.ComposeErrors
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.lambdas2.ColumnMeasurePolicy
import com.raltevo.android.vhbuildertools.lambdas2.LayoutScope
import com.raltevo.android.vhbuildertools.lambdas2.RowLayoutHelper
import com.raltevo.android.vhbuildertools.node.ComposeNodeCompanion
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.spacing.Spacers
import com.raltevo.android.vhbuildertools.styles.LabelStyles
import com.raltevo.android.vhbuildertools.styles.Styles
import com.raltevo.android.vhbuildertools.composables2.ComposableScreenLambda
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.updater.Updaters
import com.raltevo.android.vhbuildertools.vector.VectorImage
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ImageLabelContent(
    private val image: VectorImage,
    private val showLabel: Boolean,
    private val label: String,
    private val labelIndex: Int,
    private val enabled: Boolean,
    private val onTextChange: (String) -> Unit
) : Lambda<Unit>(3), Function3<LayoutScope, Composer, Int, Unit> {

    override fun invoke(
        boxScope: LayoutScope,
        composer: Composer,
        changed: Int,
    ) {
        // The whole body is skipped only when the flags masked with 0x51 equal 16 and the composer
        // reports it may skip. For example, changed = 0x12 masks to 0x10 and can skip, while 0x11
        // masks to 0x11 and always recomposes.
        if ((changed and 0x51) == 16 && (composer as ComposerImpl).getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        val modifierCompanion = Modifier.EMPTY
        val rowBackground = androidx.compose.foundation.layout.d.g(
            androidx.compose.foundation.a.f(modifierCompanion, ColorPalette.background)
        )
        val dimens = Dimens.INSTANCE
        val rowModifier = androidx.compose.foundation.layout.a.l(rowBackground, Dimens.horizontalPadding, Dimens.verticalPadding)
        val rowAlignment = Alignments.CenterVertically
        val buttonEnabled = enabled
        val composerImpl = composer as ComposerImpl

        // Row: image followed by the text column
        composerImpl.startReplaceableGroup(693286680)
        val rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.Start, rowAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentLocalMap()
        val constructor = ComposeNodeCompanion.Constructor
        val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
        // The applier type is checked once and the result is reused for every node below. If it is
        // not an Applier, the error is reported and the call throws before any node is created.
        val hasApplier = composerImpl.applier is Applier
        if (!hasApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        // First composition creates a fresh node; recomposition reuses the node already at this
        // position.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy
        Updaters.set(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = ComposeNodeCompanion.SetResolvedCompositionLocals
        Updaters.set(composerImpl, rowLocals, setLocals)
        val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
        // The key hash is written on insertion, or when the remembered value differs from the
        // current compound key hash, so unchanged positions skip the update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            ComposeUtils.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        // Opens the row's content; everything composed until the final endGroups call becomes a
        // child of the row.
        ComposeUtils.startContent(0, rowContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)

        val rowImage = image
        androidx.compose.foundation.a.d(rowImage, rowImage.name, null, null, composerImpl, 0, 124)
        Spacers.RowSpacer(dimens, composerImpl, 6)

        // Column with the title and the label text
        composerImpl.startReplaceableGroup(-483455358)
        val columnArrangement = Arrangements.Top
        val columnAlignment = Alignments.Start
        val columnPolicy = ColumnMeasurePolicy.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocalMap()
        // The column gets the bare empty modifier, unlike the row, which received the background
        // colour and the two padding dimensions.
        val columnContent = androidx.compose.ui.layout.a.l(modifierCompanion)
        if (!hasApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, columnPolicy, setMeasurePolicy)
        Updaters.set(composerImpl, columnLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            ComposeUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        ComposeUtils.startContent(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)

        // The heading comes from a shared singleton lambda. The label text below is built from
        // label and labelIndex and wrapped by ComposableLambdaFactory under a fixed key.
        ComposeHelpers.ProvideStyle(Styles.heading, ImageLabelSingletons.titleContent, composerImpl, 54)
        Spacers.SizedSpacer(dimens, 4, composerImpl, 54)
        ComposeHelpers.ProvideStyle(
            LabelStyles.body,
            ComposableLambdaFactory.composableLambda(composerImpl, 734975472, ComposableScreenLambda(label, labelIndex, 8)),
            composerImpl,
            54
        )
        // These four ends close, in reverse, what the column section opened: its content group,
        // the node (hence true) and the two replaceable groups. The row stays open.
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.end(false)
        composerImpl.end(false)

        // showLabel gates only this button column, which is added inside the row after the text
        // column; the label text above is composed either way.
        if (showLabel) {
            val buttonModifier = androidx.compose.foundation.layout.d.g(modifierCompanion)
            composerImpl.startReplaceableGroup(-483455358)
            val buttonPolicy = ColumnMeasurePolicy.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val buttonKeyHash = composerImpl.compoundKeyHash
            val buttonLocals = composerImpl.currentLocalMap()
            val buttonContent = androidx.compose.ui.layout.a.l(buttonModifier)
            if (!hasApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composerImpl, buttonPolicy, setMeasurePolicy)
            Updaters.set(composerImpl, buttonLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != buttonKeyHash) {
                ComposeUtils.updateCompositeKeyHash(buttonKeyHash, composerImpl, buttonKeyHash, setKeyHash)
            }
            // Unlike the other sections, this start takes an extra key, opening one more group
            // that holds the remembered click handler and is closed right after it.
            ComposeUtils.startContentWithGroup(0, buttonContent, SkippableUpdater(composerImpl), composerImpl, 2058660585, 511388516)

            // Click handler is remembered until the callback or the label changes
            val textChange = onTextChange
            // Both changed calls always run because Boolean or does not short-circuit, so each
            // records its value on every pass. If either the callback or the label differs from
            // last time, a new handler is built.
            val invalid = composerImpl.changed(textChange) or composerImpl.changed(label)
            var onClick = composerImpl.rememberedValue()
            // EMPTY marks a slot with nothing remembered yet, so the first composition always
            // creates and stores the handler.
            if (invalid || onClick === CompositionDefaults.EMPTY) {
                onClick = LabelActionLambda(label, 1, textChange)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.end(false)
            // The button uses the captured enabled value and end alignment. Its flag argument
            // derives from labelIndex: 80 shifted right by 3 gives 10, and masking with 0xE keeps
            // 10, while 88 gives 11, which masks to 10.
            @Suppress("UNCHECKED_CAST")
            AppUiHelpers.ActionButton(
                buttonEnabled,
                onClick as () -> Unit,
                HorizontalAlignElement(Alignments.End),
                false,
                0L,
                null,
                composerImpl,
                (labelIndex shr 3) and 0xE,
                56
            )
            // Closes the button column's remaining groups and its node.
            ComposeUtils.endGroups(composerImpl, false, true, false, false)
        }

        // Closes the row opened at the top in the same pattern, whether or not the button column
        // was added.
        ComposeUtils.endGroups(composerImpl, false, true, false, false)
    }
}
