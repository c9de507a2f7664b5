/*
 * Renders one of four pieces of UI, chosen by the mode field. Mode 0 draws an icon, a spacer and a
 * label. Mode 1 draws annotated text in a given style. Mode 2 builds a lazy column padded by the
 * scope's padding values, with a ContentLambda built from the anomalies model as its content. Any
 * other mode assembles a column node by hand that holds one button. The untyped text and data
 * fields are cast to a different type in each mode, so callers must pair each mode with matching
 * values or a ClassCastException is thrown; index supplies flag bits that are shifted into the
 * child calls.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.color.ColorPalette
import com.raltevo.android.vhbuildertools.content.ButtonContent
import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.groups.ComposeGroups
import com.raltevo.android.vhbuildertools.handlers.ClickHandlerLambda
import com.raltevo.android.vhbuildertools.io.ComposerCompanion
import com.raltevo.android.vhbuildertools.lambdas.ContentLambda
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.PaddingValues
import com.raltevo.android.vhbuildertools.lambdas2.RowColumnPolicy
import com.raltevo.android.vhbuildertools.material.MaterialDimens
import com.raltevo.android.vhbuildertools.material.MaterialIcon
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.node.NodeCallbacks
import com.raltevo.android.vhbuildertools.richtext.ComposeText
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.support.ComposeErrors
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.theme4.Dimens
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.widgets.ComposeWidgets

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel
import com.raltevo.android.vhbuildertools.o0.*

class AnomaliesContentLambda(
    val text: Any,
    val data: Any,
    val index: Int,
    val mode: Int,
) : Function3<Any, Composer, Int, Unit> {
    // Shared body for modes 0 and 1. Any non-zero mode reaching here takes the annotated-text
    // branch, but invoke only routes modes 0 and 1 to this method.
    fun renderBody(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Skips only when the changed bits masked by 0x51 equal exactly 16 (bit 4 set,
                // bits 0 and 6 clear) and the composer reports it may skip. Otherwise the content
                // is emitted again. The cast assumes the composer is a ComposerImpl.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // In mode 0, text must be a Painter and data a String.
                val icon = text as Painter
                val label = data as String
                val modifier = Modifier.INSTANCE
                val iconModifier = androidx.compose.foundation.layout.d.n(modifier, MaterialDimens.iconSize)
                val tint = ThemeColors.contentColor
                // The same tint goes to the icon and to the label below, so both share one content
                // color.
                MaterialIcon.icon(icon, icon.name, iconModifier, tint, composer, 3072, 0)
                androidx.compose.foundation.layout.a.b(
                    androidx.compose.foundation.layout.d.n(modifier, MaterialDimens.iconSpacing),
                    composer
                )
                // The label's flags take bits 4–6 of index shifted down into bits 1–3, plus 0x180.
                // For example, index 16 gives (16 shr 3) and 0xe = 2, and so 0x182.
                MaterialText.text(
                    label, null, tint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, ((index shr 3) and 0xe) or 0x180, 0, 131066
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Mode 1 expects text to be an AnnotatedString and data a TextStyle.
                val color = ColorPalette.defaultColor
                // The second flag word moves bits 17–19 of index up into bits 23–25. For example,
                // index 0x10000 gives 0x400000.
                ComposeText.text(
                    text as AnnotatedString, null, color, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, data as TextStyle, composer, 384,
                    (index shl 6) and 0x1c00000, 131066
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        val modifier = Modifier.INSTANCE
        when (mode) {
            0 -> {
                renderBody(composer, changed)
            }
            1 -> {
                renderBody(composer, changed)
            }
            2 -> {
                val padding = scope as PaddingValues
                var dirty = changed
                // When the caller supplied no change information in bits 1–3, the padding is
                // compared against its remembered value. The result records 4 if it changed and 2
                // if not.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                }
                // The block is skipped only if the dirty bits masked by 0x5b equal 18 and the
                // composer allows skipping. A changed padding sets 4, which breaks the match and
                // forces recomposition.
                if ((dirty and 0x5b) == 18 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The lazy column's content is a new ContentLambda in mode 5, built from the
                    // model, the string and index on every pass through this branch.
                    ComposeErrors.lazyColumn(
                        androidx.compose.foundation.layout.a.j(modifier, padding), null,
                        null, false, null, null, null, false,
                        ContentLambda(text as AnomaliesModel, data as String, index, 5),
                        composer, 0, 254
                    )
                }
            }
            else -> {
                // Column holding a single button whose click handler is remembered across recompositions
                val fillWidth = androidx.compose.foundation.layout.d.g(modifier)
                val bottom = Dimens.bottomPadding
                val padded = androidx.compose.foundation.layout.a.o(
                    fillWidth, 0.0f,
                    Dimens.topPadding, 0.0f, bottom, 5
                )
                val alignment = Alignments.centerHorizontally
                val onClick = text as () -> Unit
                val state = data as MutableState<*>
                val impl = composer as ComposerImpl
                // The groups opened here and inside materialize are closed by the end(false)
                // before the button and by the endGroups call after it. Starts and ends must stay
                // balanced, or the composer's group structure is corrupted.
                impl.startReplaceableGroup(-483455358)
                val measurePolicy = RowColumnPolicy.columnMeasurePolicy(Arrangements.top, alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val constructor = NodeCallbacks.constructor
                val materializer = androidx.compose.ui.layout.a.l(padded)
                // The node setup below needs an Applier. Otherwise the error helper is called
                // before any node is created.
                if (impl.applier !is Applier) {
                    ComposeErrors.invalidApplier()
                }
                impl.startReusableNode()
                // On first insertion a new node is built from the constructor. On later passes the
                // existing node is reused.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                ComposeWidgets.setNodeValue(impl, measurePolicy, NodeCallbacks.setMeasurePolicy)
                ComposeWidgets.setNodeValue(impl, localMap, NodeCallbacks.setCompositionLocals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                // The composite key hash is written on insertion, or when the remembered value
                // differs from the current hash.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeGroups.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeGroups.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585, 511388516)
                // The non-short-circuit or makes both changed calls run every time, so each stores
                // its current value even when the first already reports a change.
                val invalid = impl.changed(onClick) or impl.changed(state)
                var handler = impl.rememberedValue()
                // The click handler is rebuilt only when onClick or the state has changed, or when
                // nothing has been remembered yet. Otherwise the remembered instance is reused
                // across recompositions.
                if (invalid || handler === ComposerCompanion.EMPTY) {
                    handler = ClickHandlerLambda(onClick, state, 3)
                    impl.updateRememberedValue(handler)
                }
                impl.end(false)
                ComposeWidgets.button(
                    handler as () -> Unit, null, false, null, null, null, null,
                    null, null, ButtonContent.content, impl, 805306368, 510
                )
                ComposeGroups.endGroups(impl, false, true, false, false)
            }
        }
    }
}
