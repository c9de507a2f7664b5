/*
 * Composes a dropdown field inside a constraint layout as two boxes: one shows the selected
 * option's text and the other holds an arrow icon. MenuSlot builds this content and shares two
 * things with its measure policy: the ContentBuilder and the trigger state. On every pass the
 * content first writes the trigger, then clears the builder and takes two fresh references. The
 * selected option's text goes through a locale-aware transform, and its span, paragraph and
 * annotation ranges are remapped onto the new text. Without a selection, the optional empty
 * content fills the first box, and the arrow is drawn only when there are at least two options.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.callbacks.StateCallback
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.config2.ComposeFactories
import com.raltevo.android.vhbuildertools.constraintlayout.ConstrainedModifier
import com.raltevo.android.vhbuildertools.constraintlayout.ContentBuilder
import com.raltevo.android.vhbuildertools.font.FontWeight
import com.raltevo.android.vhbuildertools.graphics.Color
import com.raltevo.android.vhbuildertools.intl.LocaleLists
import com.raltevo.android.vhbuildertools.io.Sentinels
import com.raltevo.android.vhbuildertools.lambda2.IndexedLambda
import com.raltevo.android.vhbuildertools.lambdas2.BoxLayout
import com.raltevo.android.vhbuildertools.lambdas2.TextTransform
import com.raltevo.android.vhbuildertools.layoutrefs.LayoutReferences
import com.raltevo.android.vhbuildertools.material.MaterialIcon
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.MotionCrashDetector
import com.raltevo.android.vhbuildertools.node.ComposeNodeProperties
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.runtimeutil.ComposablesKt
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.text.AnnotatedStrings
import com.raltevo.android.vhbuildertools.text.Range
import com.raltevo.android.vhbuildertools.text.RangeTransitions
import com.raltevo.android.vhbuildertools.text.TransitionWindow
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import com.raltevo.android.vhbuildertools.updater.Updater
import it.nornevel.tag.R
import kotlin.jvm.internal.Ref
import com.raltevo.android.vhbuildertools.o0.*

class DropdownMenuContent(
    val dismissTrigger: MutableState<Unit>,
    val layoutState: ContentBuilder,
    onDismiss: StateCallback,
    val options: List<AnnotatedString>,
    val selectedIndex: MutableState<Int>,
    val indicatorColors: MotionCrashDetector,
    flags: Int,
    val emptyContent: ((Composer, Int) -> Unit)?,
    val iconSize: Float,
): (Composer, Int) -> Unit {

    val onDismiss: () -> Unit = onDismiss

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed mask ANDed with 0xB equals 2 and the composer
        // reports it may skip; any other mask runs the whole body.
        if ((changed and 0x0000_000B) == 0x0000_0002 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // MenuSlot creates this state with a never-equal policy, so this write counts as a
            // change on every composition even though the value is always Unit. The same state is
            // handed to ConstraintLayoutMeasurePolicy there.
            dismissTrigger.value = Unit
            val contentBuilder = layoutState
            // Clears the constraints declared in the previous pass
            contentBuilder.containerObject.elements.clear()
            // The helper counter restarts along with the cleared elements, so helpers declared
            // below are counted from zero on each pass.
            contentBuilder.helperCount = 0
            var references = contentBuilder.references
            // The references holder is built once per ContentBuilder and cached on it, so later
            // passes reuse it.
            if (references == null) {
                references = LayoutReferences(contentBuilder)
                contentBuilder.references = references
            }
            // Both references are made after the clear: ref0 anchors the text box and ref1 the
            // icon box.
            val ref0 = (references.scope as ContentBuilder).createRef()
            val ref1 = (references.scope as ContentBuilder).createRef()
            val baseSize = ComposeErrors.baseSize
            val index = selectedIndex.value
            // getOrNull turns -1 or any index past the end into null instead of throwing, which
            // leads to the empty-content branch.
            val dropdownContent = options.getOrNull(index)
            val dropdownString: AnnotatedString?
            if (dropdownContent != null) {
                val emptyText = AnnotatedStrings.empty
                val localeList = LocaleLists.platform.current()
                val transform = TextTransform(localeList, 5)
                val zero = 0
                // The set always contains 0 and the text length. The three collect calls add range
                // boundaries, and the set keeps them sorted without duplicates. The lookups with
                // !! below rely on each range's start and end being in it. For text of length 11
                // with one span 2..5, the set is {0, 2, 5, 11}.
                val transitions = sortedSetOf(zero, dropdownContent.text.length)
                val spanStyles = dropdownContent.spanStyles
                RangeTransitions.collect(spanStyles, transitions)
                val paragraphStyles = dropdownContent.paragraphStyles
                RangeTransitions.collect(paragraphStyles, transitions)
                val annotations = dropdownContent.annotations
                RangeTransitions.collect(annotations, transitions)
                // A mutable holder, starting at "", is given to TransitionWindow; after the walk
                // it is read back as the final String.
                val resultStr = Ref.ObjectRef<Any?>()
                resultStr.element = ""
                // Maps each original transition offset to its offset in the transformed text.
                // Offset 0 is seeded because both texts start there.
                val offsetMap = mutableMapOf(zero to zero)
                // Builds the transformed text and records where each transition lands in it
                transitions.s(TransitionWindow(resultStr, transform, dropdownContent, offsetMap))
                val newSpanStyles: ArrayList<Range>?
                if (spanStyles != null) {
                    newSpanStyles = ArrayList(spanStyles.size)
                    for (i in 0 until spanStyles.size) {
                        val range = spanStyles[i] as Range
                        val item = range.item
                        // Example: a span 2..5 whose first two characters became three, with the
                        // next three unchanged, is rebuilt as 3..6. A null style list stays null
                        // rather than becoming empty, here and in the two blocks below.
                        val start = offsetMap[range.start]!!
                        val end = offsetMap[range.end]!!
                        newSpanStyles.add(Range(item, start, end))
                    }
                } else {
                    newSpanStyles = null
                }
                val newParagraphStyles: ArrayList<Range>?
                if (paragraphStyles != null) {
                    newParagraphStyles = ArrayList(paragraphStyles.size)
                    for (i in 0 until paragraphStyles.size) {
                        val range = paragraphStyles[i] as Range
                        val item = range.item
                        val start = offsetMap[range.start]!!
                        val end = offsetMap[range.end]!!
                        newParagraphStyles.add(Range(item, start, end))
                    }
                } else {
                    newParagraphStyles = null
                }
                val newAnnotations: ArrayList<Range>?
                if (annotations != null) {
                    newAnnotations = ArrayList(annotations.size)
                    for (i in 0 until annotations.size) {
                        val range = annotations[i] as Range
                        val item = range.item
                        val start = offsetMap[range.start]!!
                        val end = offsetMap[range.end]!!
                        newAnnotations.add(Range(item, start, end))
                    }
                } else {
                    newAnnotations = null
                }
                val text = resultStr.element as String
                // Each item keeps its value and only its bounds change, so styling stays aligned
                // with the transformed characters.
                dropdownString = AnnotatedString(text, newSpanStyles, newParagraphStyles, newAnnotations)
            } else {
                dropdownString = null
            }
            val modifier = EmptyModifier.instance
            val composerImpl = composer as ComposerImpl
            // Remembers the text box's constrain block keyed on ref1. It is rebuilt when ref1
            // reports as changed, or on the first pass while the slot still holds the empty
            // sentinel.
            composerImpl.startReplaceableGroup(1157296644)
            val changedRef = composerImpl.changed(ref1)
            var constrainBlock = composerImpl.rememberedValue()
            if (changedRef || constrainBlock === Sentinels.empty) {
                constrainBlock = IndexedLambda(ref1, 18)
                composerImpl.updateRememberedValue(constrainBlock)
            }
            composerImpl.end(false)
            val updater = constrainBlock as Function1<*, *>
            // The text box is placed through ref0, but its remembered block captures ref1, the
            // icon box's reference.
            val layoutScope = ConstrainedModifier(ref0, updater)
            composerImpl.startReplaceableGroup(733328855)
            val alignment = Alignments.topStart
            val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val ppc = composerImpl.compoundKeyHash
            val currentCompositionLocal = composerImpl.currentCompositionLocalMap()
            val constructor = ComposeNodeProperties.constructor
            val composed = androidx.compose.ui.layout.a.l(layoutScope)
            // The applier check is done once and reused for the icon node, which goes into the
            // same composer.
            val validApplier = composerImpl.applier is Applier<*>
            if (!validApplier) {
                ComposablesKt.invalidApplier()
            }
            composerImpl.startReusableNode()
            // On first insertion a node is created; on recomposition the node already at this
            // position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeNodeProperties.setMeasurePolicy
            Updater.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = ComposeNodeProperties.setCompositionLocalMap
            Updater.set(composerImpl, currentCompositionLocal, setCompositionLocalMap)
            val setCompositeKeyHash = ComposeNodeProperties.setCompositeKeyHash
            // The key hash is written only when inserting or when the stored value differs from
            // it.
            if (composerImpl.inserting || composerImpl.rememberedValue() != ppc) {
                ComposeHelpers.updateCompositeKeyHash(ppc, composerImpl, ppc, setCompositeKeyHash)
            }
            ComposeHelpers.invokeMaterializer(0, composed, SkippableUpdater(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b.a
            // Text is shown only when there is a selection and a rebuilt string. Otherwise
            // emptyContent fills the box, and if it is null the box stays empty. The branches use
            // different group keys, so switching between them replaces the slot contents.
            if (selectedIndex.value != -1 && dropdownString != null) {
                composerImpl.startReplaceableGroup(505378003)
                // The colour comes from indicatorColors.color called with true, unwrapped from its
                // state and then from Color to the packed value.
                val textColor = (indicatorColors.color(true, composerImpl).value as Color).value
                val fontWeight = FontWeight.labelWeight
                MaterialText.annotatedText(
                    dropdownString,
                    boxScope.a(modifier, Alignments.textAlignment),
                    textColor,
                    0L,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composerImpl,
                    196608,
                    0,
                    262104
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceableGroup(505378441)
                val content = emptyContent
                if (content != null) {
                    content.invoke(composerImpl, 0)
                }
                composerImpl.end(false)
            }
            // Closes the groups and the node opened above for the text box.
            ComposeHelpers.endGroups(composerImpl, false, true, false, false)
            val constraints = DefaultConstraints.instance
            // The icon box uses ref1 with the default constraints; this is the reference the text
            // box's block captures.
            val iconScope = ConstrainedModifier(ref1, constraints)
            composerImpl.startReplaceableGroup(733328855)
            val iconMeasurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val iconKeyHash = composerImpl.compoundKeyHash
            val iconCompositionLocal = composerImpl.currentCompositionLocalMap()
            val iconComposed = androidx.compose.ui.layout.a.l(iconScope)
            if (!validApplier) {
                ComposablesKt.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, iconMeasurePolicy, setMeasurePolicy)
            Updater.set(composerImpl, iconCompositionLocal, setCompositionLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != iconKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(iconKeyHash, composerImpl, iconKeyHash, setCompositeKeyHash)
            }
            iconComposed.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            val size = options.size
            // The arrow icon is drawn only with two or more options; zero or one option takes the
            // other branch under its own group key.
            if (size > 1) {
                composerImpl.startReplaceableGroup(505378797)
                // The icon uses the drop-down drawable with the description "chevron down", and
                // iconSize is passed into its modifier.
                MaterialIcon.icon(
                    ComposeFactories.painterResource(R.drawable.ic_arrow_drop_down, composerImpl),
                    "chevron down",
                    androidx.compose.foundation.layout.d.n(modifier, iconSize),
                    0L,
                    composerImpl,
                    48,
                    8
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceableGroup(505379116)
                androidx.compose.foundation.layout.a.b(androidx.compose.foundation.layout.d.h(modifier, iconSize), composerImpl)
                composerImpl.end(false)
            }
            ComposeHelpers.endGroups(composerImpl, false, true, false, false)
        }
    }
}
