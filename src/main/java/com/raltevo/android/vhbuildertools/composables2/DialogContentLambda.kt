/*
 * Composes one of three dialog pieces over a shared DialogState, chosen by mode: mode 0 gives a
 * tagged close button, mode 1 the title text, and any other mode a column holding the body text.
 * Every branch first tests the change bits and returns early when the composer is skipping. The
 * title and body are read from state.titleText and state.bodyText at composition time, and the
 * close button's click action and label both receive the same state. The column branch drives the
 * composer by hand: it opens groups, creates or reuses a layout node, sets its properties,
 * composes the text, then closes the groups.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.lambdas2.RowColumnPolicy
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import androidx.compose.ui.platform.testTag
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.composables2.ScreenActionReference
import com.raltevo.android.vhbuildertools.modifier.Modifier
import com.raltevo.android.vhbuildertools.node.NodeSetters
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.NodeApplier
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.coroutines.ComposeErrors
import com.raltevo.android.vhbuildertools.o0.*

internal class DialogContentLambda(
    private val state: DialogState,
    private val mode: Int,
) : Function2<Composer, Int, Unit>
{
    // Mode is fixed at construction, so one instance always composes the same piece; changed is
    // read only by the skip test at the top of each branch.
    override fun invoke(
        composer: Composer,
        changed: Int,
    )
    {
        // The bare Modifier companion is the starting point for every modifier chain built below.
        val modifier = Modifier
        when (mode)
        {
            0 ->
            {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2)
                {
                    // Example: changed = 6 gives 6 and 0xb = 2, so skipping is tried, while
                    // changed = 3 gives 3 and the button is composed; the cast throws
                    // ClassCastException for any Composer that is not a ComposerImpl.
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The close button carries the test tag "EXTRA_DIALOG_CLOSE_BUTTON". A click runs
                // ScreenActionReference, and DialogBodyContent composes the label, both over the same
                // state.
                val taggedModifier = modifier.testTag("EXTRA_DIALOG_CLOSE_BUTTON")
                // The click action is a new ScreenActionReference on every composition, holding
                // this state and the constant 2.
                val closeAction = ScreenActionReference(state, 2)
                // The label is DialogBodyContent built with state and 1, wrapped by
                // ComposableLambdaFactory.composableLambda under a fixed integer key.
                val content = ComposableLambdaFactory.composableLambda(composer, -200768925, DialogBodyContent(state, 1))
                // Only the click action, the tagged modifier, false and the label are given; the
                // six slots between are null, and the two trailing integers reach
                // Components.button unchanged.
                Components.button(
                    closeAction,
                    taggedModifier,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    content,
                    composer,
                    805306368,
                    508
                )
            }

            // Mode 1 composes only the dialog title.
            1 ->
            {
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The cast throws at composition when titleText.value is null or not a String, so
                // nothing is rendered in that case.
                val text = state.titleText.value as String
                // Apart from the text and the composer, every argument is a null, zero or false
                // value, and the trailing integers go through unchanged.
                MaterialText.render(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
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
                    composer,
                    0,
                    0,
                    131070
                )
            }

            else ->
            {
                // Any mode other than 0 and 1, for example 2 or -1, reaches this branch and
                // composes the body column.
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // This result reaches the node only through androidx.compose.ui.layout.a.l and
                // ComposeUtils.startContent below.
                val scrollableModifier = androidx.compose.foundation.a.n(
                    modifier,
                    androidx.compose.foundation.a.l(composer)
                )
                // Emits a column layout node that holds the scrollable body text.
                val impl = composer as ComposerImpl
                // No return follows this point, so the groups opened by the two startGroup calls
                // stay open until ComposeUtils.endLayoutGroups at the end of the branch.
                impl.startGroup(-483455358)
                // Children stack from the top and line up at the start edge, per the
                // Arrangements.top and Alignments.start passed to the column policy.
                val columnMeasurePolicy = RowColumnPolicy.columnMeasurePolicy(
                    Arrangements.top,
                    Alignments.start,
                    impl
                )
                impl.startGroup(-1323940314)
                // The compound key hash is read before the node starts, so it can be compared with
                // the remembered value once the node's other properties are set.
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val nodeFactory = NodeSetters.nodeFactory
                val measureModifier = androidx.compose.ui.layout.a.l(scrollableModifier)
                // A wrong applier is only reported through ComposeErrors.reportInvalidApplier;
                // nothing here returns, so the node calls below still run.
                if (impl.applier !is NodeApplier)
                {
                    ComposeErrors.reportInvalidApplier()
                }
                impl.startNode()
                // On first insertion a node is created from NodeSetters.nodeFactory; on
                // recomposition the existing node is reused, and the setters below update it in
                // place.
                if (impl.inserting)
                {
                    impl.createNode(nodeFactory)
                }
                else
                {
                    impl.useNode()
                }
                // The measure policy and composition locals go through Components.setProperty on
                // every pass, whether the node is new or reused.
                Components.setProperty(impl, columnMeasurePolicy, NodeSetters.setMeasurePolicy)
                Components.setProperty(impl, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setCompoundKey
                // The key hash is written when inserting or when it differs from the remembered
                // value; a recomposition with an unchanged hash, say 42 against 42, writes
                // nothing.
                if (impl.inserting || impl.rememberedValue() != keyHash)
                {
                    ComposeUtils.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // Passes the measure modifier and a SkippableUpdater over the same composer to
                // ComposeUtils.startContent, with a fixed group key, before the body text is
                // composed.
                ComposeUtils.startContent(0, measureModifier, SkippableUpdater(impl), impl, 2058660585)
                // Cast like the title, with the same failure when bodyText.value is null or
                // another type.
                val infoText = state.bodyText.value as String
                MaterialText.render(
                    infoText,
                    null,
                    0L,
                    0L,
                    null,
                    null,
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
                    impl,
                    0,
                    0,
                    131070
                )
                // Runs after the body text, so the text is composed while the column node and its
                // groups are still open.
                ComposeUtils.endLayoutGroups(impl, false, true, false, false)
            }
        }
    }
}
