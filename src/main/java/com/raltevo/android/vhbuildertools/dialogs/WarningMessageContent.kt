/*
 * Draws a warning banner for an alert model. With variant 0 it composes a row with two children.
 * The first is a box painted with the warning accent colour that holds the warning icon. The
 * second is a column with the title and description (through ErrorDialogContent variant 2), a
 * spacer, and an action link when the model provides one. Any other variant delegates to
 * ComposeHelpers.WarningBanner with the stored flags. The row, box and column each follow the same
 * open sequence and are closed in reverse, so the box is closed before the column is opened.
 */
package com.raltevo.android.vhbuildertools.dialogs

import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.callbacks.ModelActionLambda
import com.raltevo.android.vhbuildertools.color.ColorPalette
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.composeutils.ComposeUtils
import com.raltevo.android.vhbuildertools.composition.CompositionDefaults
import com.raltevo.android.vhbuildertools.errors.ComposeErrors
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.BoxMeasurePolicy
import com.raltevo.android.vhbuildertools.lambdas2.ColumnMeasurePolicy
import com.raltevo.android.vhbuildertools.layout.IntrinsicSize
import com.raltevo.android.vhbuildertools.lambdas2.RowLayoutHelper
import com.raltevo.android.vhbuildertools.material.MaterialIcon
import com.raltevo.android.vhbuildertools.node.ComposeNodeCompanion
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.spacing.Spacers
import com.raltevo.android.vhbuildertools.styles.AlertColors
import com.raltevo.android.vhbuildertools.styles.LabelStyles
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.updater.Updaters
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class WarningMessageContent(
    private val texts: AnomalyAlertBannerModel,
    private val flags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> {
                // The masked check matches ErrorDialogContent: only flags whose bits under 0xb
                // equal 2, such as 2 or 6, allow skipping, and only if the composer agrees.
                if ((p2 and 0xb) == 2) {
                    val composer = p1 as ComposerImpl
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd()
                        return
                    }
                }

                val modifierCompanion = Modifier.EMPTY
                // The row modifier is built inside-out: the innermost call wraps Modifier.EMPTY,
                // then IntrinsicSize.Max and finally 144f are applied around it.
                val rowModifier = androidx.compose.foundation.layout.d.b(
                    androidx.compose.foundation.layout.a.f(
                        androidx.compose.foundation.layout.d.g(modifierCompanion),
                        IntrinsicSize.Max
                    ),
                    144f,
                    1
                )
                val rowAlignment = Alignments.CenterVertically
                val composer = p1 as ComposerImpl

                // Row: warning stripe followed by the text column
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.Start, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val constructor = ComposeNodeCompanion.Constructor
                val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
                // The applier check happens once and its result guards each of the three nodes. A
                // wrong applier reports the error and throws before any node is created.
                val hasApplier = composer.applier is Applier
                if (!hasApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // First composition creates the node; recomposition reuses the one already at this
                // position.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodeCompanion.SetMeasurePolicy
                Updaters.set(composer, rowPolicy, setMeasurePolicy)
                val setLocals = ComposeNodeCompanion.SetResolvedCompositionLocals
                Updaters.set(composer, rowLocals, setLocals)
                val setKeyHash = ComposeNodeCompanion.SetCompositeKeyHash
                // The composite key hash is rewritten only when inserting, or when the remembered
                // value no longer matches it.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                // Opens the row's content, so the stripe box and the text column that follow are
                // composed as its children.
                ComposeUtils.startContent(0, rowContent, SkippableUpdater(composer), composer, 2058660585)

                // Stripe box holding the warning icon
                val stripeModifier = androidx.compose.foundation.layout.d.d(
                    androidx.compose.foundation.a.f(modifierCompanion, AlertColors.warningAccent)
                )
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxMeasurePolicy.rememberBoxMeasurePolicy(Alignments.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxContent = androidx.compose.ui.layout.a.l(stripeModifier)
                if (!hasApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(composer, boxPolicy, setMeasurePolicy)
                Updaters.set(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    ComposeUtils.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                ComposeUtils.startContent(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
                val iconModifier = androidx.compose.foundation.layout.a.k(
                    androidx.compose.foundation.layout.b.a.a(modifierCompanion, Alignments.Center),
                    12f
                )
                // The icon has no content description and is tinted with the palette's icon tint.
                MaterialIcon.Icon(
                    ComposableLambdaFactory.painterResource(R.drawable.ic_warning, composer),
                    null,
                    iconModifier,
                    ColorPalette.iconTint,
                    composer,
                    3120,
                    0
                )
                // Closes the box's content group, node and both replaceable groups, so the column
                // that follows becomes the row's second child rather than the box's.
                ComposeUtils.endGroups(composer, false, true, false, false)

                // Column with the message and the optional action
                val columnModifier = androidx.compose.foundation.layout.a.k(modifierCompanion, 16f)
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnMeasurePolicy.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnContent = androidx.compose.ui.layout.a.l(columnModifier)
                if (!hasApplier) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updaters.set(composer, columnPolicy, setMeasurePolicy)
                Updaters.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeUtils.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeUtils.startContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                // Title and description come from ErrorDialogContent variant 2, wrapped in a keyed
                // composable lambda and given the body label style.
                ComposeHelpers.ProvideStyle(
                    LabelStyles.body,
                    ComposableLambdaFactory.composableLambda(composer, 590333355, ErrorDialogContent(texts, 2)),
                    composer,
                    54
                )
                // A default spacer separates the text from the optional link.
                Spacers.DefaultSpacer(Dimens.INSTANCE, composer, 6)

                // The action link is shown only when both its label and its callback are set
                val actionLabel = texts.actionLabel
                // Both null checks must pass. A label without a callback, or a callback without a
                // label, shows no link and opens none of the groups below.
                if (actionLabel != null) {
                    val onAction = texts.onAction
                    if (onAction != null) {
                        // The remembered handler lives in its own group, opened only when the link
                        // is shown and closed right after the value is read or stored.
                        composer.startReplaceableGroup(1618982084)
                        // All three changed calls always run because Boolean or does not
                        // short-circuit. A change in the model, its label or its callback rebuilds
                        // the handler, and EMPTY marks the first pass.
                        val invalid = composer.changed(texts) or composer.changed(actionLabel) or composer.changed(onAction)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === CompositionDefaults.EMPTY) {
                            onClick = ModelActionLambda(texts, actionLabel, onAction, 9)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.end(false)
                        // The link receives the label text and the remembered handler, cast to a
                        // no-argument function; the remaining arguments are left as null, zero or
                        // false.
                        @Suppress("UNCHECKED_CAST")
                        BatteryOnboardingComposables.LinkButton(
                            null,
                            actionLabel,
                            null,
                            0L,
                            false,
                            onClick as () -> Unit,
                            composer,
                            0,
                            29
                        )
                    }
                }
                // The first call closes the column and the second closes the row, mirroring the
                // order in which they were opened.
                ComposeUtils.endGroups(composer, false, true, false, false)
                ComposeUtils.endGroups(composer, false, true, false, false)
            }

            else -> ComposeHelpers.WarningBanner(
                texts,
                p1,
                ChangedFlags.updateChangedFlags(flags or 1)
            )
        }
    }
}
