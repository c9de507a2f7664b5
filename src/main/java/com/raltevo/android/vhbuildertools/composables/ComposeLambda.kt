/*
 * Packs many two-argument composable and callback bodies into one Function2 class, where caseIndex
 * picks the body and the two captured values, firstArg and secondArg, feed it. invoke handles
 * cases 0 and 7 itself, a measure step and a coroutine launch. Every other index goes to
 * renderContent, with the first call argument cast to a Composer and the second to the changed bit
 * mask. renderContent first lets the composer skip an unchanged group, then casts the captured
 * values for its case and emits UI. The captured values are vals, so an instance always runs the
 * same case on the same inputs.
 */
package com.raltevo.android.vhbuildertools.composables

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.animation.AnimatedContentScope
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.events.EventListener
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.layout.MeasureResult
import com.raltevo.android.vhbuildertools.layout.NodeState
import com.raltevo.android.vhbuildertools.layout.OnSizeChangedModifier
import com.raltevo.android.vhbuildertools.layout.SubcomposeMeasureScope
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.lambdas2.RowColumnPolicy
import com.raltevo.android.vhbuildertools.materializer.MaterializerOutlines
import com.raltevo.android.vhbuildertools.navigation.AnnotationClickLambda
import com.raltevo.android.vhbuildertools.navigation.NavBackStackEntry
import com.raltevo.android.vhbuildertools.navigationcompose.ComposeNavigatorDestination
import com.raltevo.android.vhbuildertools.navigationcompose.DialogDestination
import com.raltevo.android.vhbuildertools.node.NodeUpdaters
import com.raltevo.android.vhbuildertools.node.PromptDialogs
import com.raltevo.android.vhbuildertools.outlined.ComposerOutlines
import com.raltevo.android.vhbuildertools.platform.InspectableValues
import com.raltevo.android.vhbuildertools.platform.UriHandler
import com.raltevo.android.vhbuildertools.popup.SimpleStackPolicy
import com.raltevo.android.vhbuildertools.prompt.PendingPrompt
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State
import com.raltevo.android.vhbuildertools.zh.SelectionChangeHandler
import com.raltevo.android.vhbuildertools.semantics.SemanticsModifiers
import com.raltevo.android.vhbuildertools.sentinels.ComposerSentinels
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import com.raltevo.android.vhbuildertools.SyncCoordinator
import com.raltevo.android.vhbuildertools.sync.SyncTaskBlock
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.text.SemanticsBlocks
import com.raltevo.android.vhbuildertools.theme.ButtonComponents
import com.raltevo.android.vhbuildertools.theme.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.theme.SectionHeaders
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.unit.Constraints
import com.raltevo.android.vhbuildertools.updater.Updaters
import com.raltevo.android.vhbuildertools.vector.VectorGroup
import com.raltevo.android.vhbuildertools.vector.VectorNode
import com.raltevo.android.vhbuildertools.video.SectionContents
import com.raltevo.android.vhbuildertools.qk.TextSetterAction
import com.raltevo.android.vhbuildertools.window.PopupLayout
import com.raltevo.android.vhbuildertools.window.PopupLayoutAction
import com.raltevo.android.vhbuildertools.window.StateContentLambda
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

import eu.obvavik.lsdk.sampleapp.network.model.tag.GlobalStats
import eu.obvavik.lsdk.sampleapp.network.model.tag.LocalStats

import it.nornevel.tag.R

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Several lambda bodies in one class; [caseIndex] picks the one that [invoke] runs.
 */
class ComposeLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    // Runs the composable body for caseIndex and is reached from invoke for any index other than 0
    // and 7. Each branch casts firstArg and secondArg to the types its case expects, so a
    // mismatched pair fails with ClassCastException at the first cast. Any index without a branch
    // here, such as 12 or a negative one, falls to the clickable text branch at the end.
    fun renderContent(composer: Composer, changed: Int) {
        // Passed as the changed mask to content invoked below, so that content gets no
        // changed-parameter hints from this body.
        val integer = 0
        val modifier = Modifier
        val secondValue = secondArg
        val firstValue = firstArg
        // Nothing changed: let the composer skip this group.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            // The mask test alone is not enough, because skipping is only legal while the composer
            // itself is in skipping mode. Masks 2 and 6 both give 2 after masking with 0xb, since
            // the 4 bit is ignored, so either may skip. Mask 3 gives 3, so the body always runs.
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        when (caseIndex) {
            1 -> {
                LazyLayoutChecks.fail(firstValue)
                throw NullPointerException()
            }
            2 -> {
                // Draws the vector group with the map from secondArg. A firstArg that is not a
                // VectorGroup fails the cast before anything is drawn.
                ComposeHelpers.renderVectorGroup(
                    (firstValue as VectorNode) as VectorGroup,
                    secondValue as Map<*, *>,
                    composer,
                    64,
                    0
                )
                return
            }
            3 -> {
                val booleanValue = (firstValue as NodeState).activeState.value as Boolean
                val function = secondValue as (Any?, Any?) -> Any?
                val composerImpl = composer as ComposerImpl
                // The key is the active flag itself, so switching between active and inactive
                // changes the group key.
                composerImpl.startReusableGroup(booleanValue)
                val activeChanged = composerImpl.changed(booleanValue)
                if (booleanValue) {
                    function.invoke(composerImpl, integer)
                } else {
                    // When inactive, the content is not invoked, and the composer deactivates the
                    // rest of the group instead, told whether the flag just changed.
                    composerImpl.deactivateToEndGroup(activeChanged)
                }
                composerImpl.endReusableGroup()
                return
            }
            4 -> {
                val semanticsModifier = SemanticsModifiers.semantics(modifier, false, SemanticsBlocks.PROPERTIES)
                val popupLayout = firstValue as PopupLayout
                val sizeCallback = PopupLayoutAction(popupLayout, 1)
                // The chain also gets a float that is 1 when the popup can calculate its position
                // and 0 otherwise.
                val alphaModifier = androidx.compose.ui.draw.a.a(
                    semanticsModifier.then(OnSizeChangedModifier(sizeCallback, InspectableValues.NO_INSPECTOR_INFO)),
                    if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                )
                // Wraps the state-driven content so it can be invoked as the single child of the
                // node built below.
                val content = ComposableLambdaFactory.composableLambda(
                    composer,
                    606497925,
                    StateContentLambda(secondValue as State, 2)
                )
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(1406149896)
                val measurePolicy = SimpleStackPolicy.INSTANCE
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = NodeUpdaters.nodeFactory
                val materializer = androidx.compose.ui.layout.a.l(alphaModifier)
                // Emitting a layout node needs an Applier. Otherwise invalidApplier is called and
                // the branch ends by throwing, before any node is started.
                if (composerImpl.applier !is Applier<*>) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                // A node is created only on first insertion. On recomposition the existing node is
                // reused and only the setters below apply changes.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                Updaters.set(composerImpl, localMap, NodeUpdaters.setCompositionLocals)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value, which avoids a redundant update on every recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    ComposerOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                MaterializerOutlines.invokeMaterializer(composerImpl, materializer, composerImpl, integer, 2058660585)
                content.invoke(composerImpl, 6)
                // These four end calls must match, in count and order, the groups and node opened
                // above, with end(true) closing the node. Dropping or reordering one leaves the
                // composer's group stack unbalanced.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return
            }
            5 -> {
                val destination = firstValue as DialogDestination
                // The mask 8 is passed through to the dialog destination's content along with the
                // back-stack entry.
                destination.content.invoke(secondValue as NavBackStackEntry, composer, 8)
                return
            }
            6 -> {
                val entry = firstValue as NavBackStackEntry
                // The entry's own destination supplies the content. It must be a
                // ComposeNavigatorDestination, or the cast fails.
                val destination = entry.destination
                (destination as ComposeNavigatorDestination).content.invoke(
                    secondValue as AnimatedContentScope,
                    entry,
                    composer,
                    72
                )
                return
            }
            8 -> {
                // Builds a scrollable modifier for a column using a value obtained from the
                // composer in this same composition.
                val scrollModifier = androidx.compose.foundation.a.n(modifier, androidx.compose.foundation.a.l(composer))
                val collection = firstValue as Collection<*>
                val function = secondValue as (Any?) -> Any?
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                // The column stacks children from the top with start alignment. It is emitted
                // through the same node steps as case 4.
                val measurePolicy = RowColumnPolicy.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val factory = NodeUpdaters.nodeFactory
                val materializer = androidx.compose.ui.layout.a.l(scrollModifier)
                if (composerImpl.applier !is Applier<*>) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                Updaters.set(composerImpl, localMap, NodeUpdaters.setCompositionLocals)
                val setKeyHash = NodeUpdaters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    ComposerOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                MaterializerOutlines.invokeMaterializer(composerImpl, materializer, composerImpl, integer, 2058660585)
                val iterable = collection as Iterable<*>
                // Sized to the collection up front. Each element must be a SelectableFilter, and
                // each becomes a name and selected pair in the same order. An empty collection
                // yields an empty list.
                val list2 = ArrayList<Pair<Any?, Boolean>>(collection.size)
                for (item in iterable) {
                    item as SelectableFilter
                    list2.add(Pair(item.name, item.selected))
                }
                // The handler gets the original collection and callback rather than the pairs, so
                // a selection change can be mapped back to the SelectableFilter objects.
                AppUiHelpers.selectableList(
                    null,
                    list2,
                    SelectionChangeHandler(collection, function),
                    false,
                    composerImpl,
                    64,
                    9
                )
                // Closes, with the flags shown, the groups and node opened above, in the same way
                // as the four end calls in case 4.
                ComposerOutlines.endGroups(composerImpl, false, true, false, false)
                return
            }
            9 -> {
                val globalStats = firstValue as GlobalStats
                // Global and local percentages become floats for the summary. For example, a
                // connected percentage of 75 is passed as 75.0f.
                val connectedPercentage = globalStats.connectedPercentage.toFloat()
                val notConnectedPercentage = (secondValue as LocalStats).notConnectedPercentage.toFloat()
                val traveledHours = globalStats.traveledHours
                BatteryOnboardingComposables.statsSummary(
                    connectedPercentage,
                    notConnectedPercentage,
                    if (traveledHours != null) traveledHours.toFloat() else 0.0f,
                    composer,
                    0
                )
                return
            }
            10 -> {
                val header = SectionHeaders.primary
                // Each section, spacer and the button are emitted in this order. The spacers take
                // the shared Dimens instance as the column scope.
                ComposeHelpers.themedSection(header, SectionContents.intro, composer, 54)
                val columnScope = Dimens.INSTANCE
                CoroutineLauncher.spacer(columnScope, composer, 6)
                val secondaryStyle = ColorSchemeTokens.secondary
                ComposeHelpers.themedSection(secondaryStyle, SectionContents.details, composer, 54)
                CoroutineLauncher.sectionSpacer(columnScope, composer, 6)
                val label = BatteryOnboardingComposables.stringResource(R.string.watch_video, composer)
                // Clicking the button passes the string from secondArg to the UriHandler through
                // TextSetterAction.
                val onClick = TextSetterAction(firstValue as UriHandler, secondValue as String, 0)
                val none = null
                val zero = 0L
                // The null arguments, the zero and the false keep the button's defaults, and the
                // trailing mask 29 tells the callee which of them to replace.
                BatteryOnboardingComposables.textButton(none, label, none, zero, false, onClick, composer, 0, 29)
                CoroutineLauncher.endSpacer(columnScope, composer, 6)
                return
            }
            11 -> {
                val prompt = firstValue as PendingPrompt?
                if (prompt != null) {
                    val state = secondValue as MutableState
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(1157296644)
                    val dismissChanged = composerImpl.changed(state)
                    val rememberedDismiss = composerImpl.rememberedValue()
                    val empty = ComposerSentinels.EMPTY
                    // The dismiss lambda is rebuilt only when the state object changes or nothing
                    // is remembered yet, shown by the EMPTY sentinel. Otherwise the remembered
                    // instance is reused.
                    val dismissValue = if (dismissChanged || rememberedDismiss === empty) {
                        ComposerOutlines.createRememberedLambda(state, 12, composerImpl)
                    } else {
                        rememberedDismiss
                    }
                    composerImpl.end(false)
                    val dismissAction = dismissValue as () -> Unit
                    // The same key is reused because this group is opened only after the previous
                    // one has been ended.
                    composerImpl.startReplaceableGroup(1157296644)
                    val confirmChanged = composerImpl.changed(state)
                    val rememberedConfirm = composerImpl.rememberedValue()
                    // Follows the same remember rule as dismiss, but builds the confirm action
                    // with variant 13 on the same state.
                    val confirmValue = if (confirmChanged || rememberedConfirm === empty) {
                        ComposerOutlines.createRememberedLambda(state, 13, composerImpl)
                    } else {
                        rememberedConfirm
                    }
                    composerImpl.end(false)
                    val confirmAction = confirmValue as () -> Unit
                    // The dialog shows the prompt's text and receives the two remembered actions.
                    PromptDialogs.confirmationDialog(prompt.text, dismissAction, confirmAction, composerImpl, 0)
                }
                return
            }
            else -> {
                val style = ButtonComponents.linkTextStyle
                val text = firstValue as AnnotatedString
                val overflow = 0
                val noLayoutCallback = null
                // The click handler keeps the text and the UriHandler so that the clicked position
                // can be resolved against the text's annotations.
                val onClick = AnnotationClickLambda(16, text, secondValue as UriHandler)
                // The literal 122 is the default mask that tells the callee which of the null,
                // zero and false arguments to replace with their defaults.
                ComposeErrors.clickableText(
                    text,
                    null,
                    style,
                    false,
                    overflow,
                    0,
                    noLayoutCallback,
                    onClick,
                    composer,
                    0,
                    122
                )
                return
            }
        }
    }

    // Arity 2 matches Function2. Cases 0 and 7 interpret p1 and p2 as a measure scope and
    // constraints or as a key and coordinator, and every other case treats them as a composer and
    // a changed mask.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val measureScope = p1 as SubcomposeMeasureScope
                val constraintsValue = (p2 as Constraints).value
                // Wraps the subcompose scope with the item content factory from firstArg, so that
                // the measure lambda in secondArg sees a lazy-layout scope.
                val scope = LazyLayoutMeasureScopeImpl(firstArg as LazyLayoutItemContentFactory, measureScope)
                // The packed constraints are rewrapped unchanged into a new Constraints value. The
                // lambda's result must be a MeasureResult, or the return cast fails.
                val result = (secondArg as (Any?, Any?) -> Any?).invoke(scope, Constraints(constraintsValue))
                return result as MeasureResult
            }
            7 -> {
                val key = p1 as String
                val coordinator = p2 as SyncCoordinator
                val coroutineScope = firstArg as CoroutineScope
                val noContext = null
                // The task block carries the coordinator, the key and the listener from secondArg
                // into the coroutine.
                val successorBlock = SyncTaskBlock(coordinator, secondArg as EventListener, key, null)
                // The launch only starts the block in firstArg's scope. invoke returns Unit at
                // once and does not wait for the sync to finish.
                CoroutineLauncher.launch(coroutineScope, noContext, noContext, successorBlock, 3)
                return Unit
            }
            else -> {
                // p2 may be any Number and is narrowed to an Int mask before the composable body
                // runs.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
