/*
 * Draws small pieces of Compose UI for review, feedback, anomaly history, app version, tag and
 * stats screens, choosing the piece by an integer variant fixed at construction. invoke forwards
 * each call to render, which first applies the shared skip check and then dispatches on variant.
 * Most branches either emit one text from a string resource or hand a content lambda from another
 * object to a theme slot or container. Variants 21 and 22 draw tinted icons, variant 26 builds two
 * rows node by node, and the last two draw ratio indicators. The only state is the immutable
 * variant, so the companion's prebuilt instances can be reused anywhere.
 */
package com.raltevo.android.vhbuildertools.feedback2

import android.graphics.PorterDuffColorFilter
import android.os.Build
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.anomalyhistory.AnomalyHistoryLambdas
import com.raltevo.android.vhbuildertools.appversion.AppVersionLambdas
import com.raltevo.android.vhbuildertools.composeutils.ComposeUtils
import com.raltevo.android.vhbuildertools.errors.ComposeErrors
import com.raltevo.android.vhbuildertools.fonts.FontSlant
import com.raltevo.android.vhbuildertools.fonts.FontWeightValue
import com.raltevo.android.vhbuildertools.graphics.BlendColorFilter
import com.raltevo.android.vhbuildertools.graphics.BlendFilterHelper
import com.raltevo.android.vhbuildertools.graphics.Colors
import com.raltevo.android.vhbuildertools.groups.GroupHelpers
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.RowPolicies
import com.raltevo.android.vhbuildertools.material.TextComposables
import com.raltevo.android.vhbuildertools.modifiers.ModifierRoot
import com.raltevo.android.vhbuildertools.node.UiNodeSetters
import com.raltevo.android.vhbuildertools.nodehelpers.NodeHelpers
import com.raltevo.android.vhbuildertools.resources.ColoredContainers
import com.raltevo.android.vhbuildertools.resources.PainterLoaders
import com.raltevo.android.vhbuildertools.runtime.ComposerHandle
import com.raltevo.android.vhbuildertools.runtime.ComposerImplementation
import com.raltevo.android.vhbuildertools.runtime.NodeApplier
import com.raltevo.android.vhbuildertools.spacers.Spacers
import com.raltevo.android.vhbuildertools.spacing.SpacingScope
import com.raltevo.android.vhbuildertools.stats.ConnectedDot
import com.raltevo.android.vhbuildertools.stats.NotConnectedDot
import com.raltevo.android.vhbuildertools.stats.StatsTravelLambdas
import com.raltevo.android.vhbuildertools.tag.TagAliasLambdas
import com.raltevo.android.vhbuildertools.tag.TagInfoLambdas
import com.raltevo.android.vhbuildertools.textcomponents.ComposeSupport
import com.raltevo.android.vhbuildertools.textformatting.SpanStyles
import com.raltevo.android.vhbuildertools.textlayout.TextAlignment
import com.raltevo.android.vhbuildertools.textstyle.TextAppearance
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.ThemeSlots
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable content lambdas of several screens; [variant] selects which content is drawn.
 */
class ComposableScreenLambda(@JvmField val variant: Int) : Lambda<Unit>(2), Function2<ComposerHandle, Int, Unit> {

    // Emits the content for this instance's variant into the given composer; changed is forwarded
    // only indirectly, through the skip test, and each callee receives its own fixed trailing ints
    // instead.
    fun render(composer: ComposerHandle, changed: Int) {
        // Read once per call but used only by the icon variants 21 and 22, where the tint filter
        // is built.
        val blendHelper = BlendFilterHelper.INSTANCE
        // Passed to GroupHelpers.startContent in variant 26 for both rows; no other branch uses
        // it.
        val zero: Int = 0
        // Shared base modifier that variants 12, 26 and 27 build their modifiers from.
        val modifierRoot = ModifierRoot.INSTANCE

        // Every variant skips its content when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2) {
            // This cast throws ClassCastException if the handle is some other ComposerHandle, but
            // only when the mask test passes; for example changed = 2 gives 2 and 11 = 2, so the
            // cast runs, while changed = 3 gives 3 and skips it.
            val impl = composer as ComposerImplementation
            // Both conditions are needed: a matching mask alone does not skip if the composer is
            // not in a skipping state, and then the content is emitted as usual.
            if (impl.isSkipping()) {
                // Returning right after skipping the group keeps the composer's group structure
                // balanced; emitting content after this call would desynchronise it.
                impl.skipRemainingGroup()
                return
            }
        }

        // Each case draws independently; the else branch catches 29 and any out-of-range variant,
        // so an unexpected value draws the low ratio indicator instead of failing.
        when (variant) {
            // Slot variants draw no text here: they pass a content lambda held elsewhere to the
            // theme slot with a fixed 6 as the changed argument.
            0 -> ThemeSlots.INSTANCE.titleSlot(ReviewLambdas.reviewTitle, composer, 6)
            // The only text call with an explicit font size, ComposeUtils.sp(36); every other
            // optional argument is left at its null or zero default.
            1 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.review_smartdrive_title, composer),
                null, 0L, 0L, null, FontWeightValue.HEADLINE, null, 0L, null, null, ComposeUtils.sp(36),
                0, false, 0, 0, null, null, composer, 196608, 6, 130014
            )
            // Same delegation pattern as variant 0, but through the subtitle slot.
            2 -> ThemeSlots.INSTANCE.subtitleSlot(ReviewLambdas.badReviewSubtitle, composer, 6)
            3 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.bad_review_subtitle, composer),
                null, 0L, 0L, null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            // Wraps a lambda owned by ReviewLambdas; changing its text means editing that lambda,
            // not this class.
            4 -> ThemeSlots.INSTANCE.titleSlot(ReviewLambdas.feedbackTitle, composer, 6)
            5 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.feedback_input_title, composer),
                null, 0L, 0L, null, FontWeightValue.HEADLINE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            6 -> ThemeSlots.INSTANCE.titleSlot(ReviewLambdas.feedbackHint, composer, 6)
            // Unlike its neighbours this text passes no font weight, and its trailing ints are 0,
            // 0, 131070 instead of 196608, 0, 131038.
            7 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.feedback_input_hint, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070
            )
            // Title weight is used here, while the review and feedback titles use HEADLINE.
            8 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.anomaly_history_title, composer),
                null, 0L, 0L, null, FontWeightValue.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            9 -> ThemeSlots.INSTANCE.subtitleSlot(AnomalyHistoryLambdas.description, composer, 6)
            // Draws a styled description, a vertical space, a second text with FontSlant(1), and a
            // closing vertical space, so the block ends with a gap below it.
            10 -> {
                val description = ComposeUtils.stringRes(R.string.anomaly_history_description, composer)
                val descriptionStyle = ThemeSlots.DESCRIPTION_STYLE
                // Uses ComposeSupport.styledText rather than TextComposables.text so a full
                // TextAppearance and SpanStyles can be passed.
                ComposeSupport.styledText(
                    description, null,
                    TextAppearance.copyOf(
                        16777214, ThemeColors.PRIMARY, 0L, 0L, 0L, null, descriptionStyle, null, null, null
                    ),
                    SpanStyles(
                        32767, null, null, null, null, null, null, null, null, null, null, null, null, null, null
                    ),
                    false, null, null, null, null, composer, 0, 498
                )
                // The same SpacingScope instance serves both spacers in this block.
                val spacingScope = SpacingScope.INSTANCE
                Spacers.verticalSpace(spacingScope, composer, 6)
                TextComposables.text(
                    ComposeUtils.stringRes(R.string.anomaly_history_description_italic, composer),
                    null, 0L, 0L, FontSlant(1), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 131054
                )
                Spacers.verticalSpace(spacingScope, composer, 6)
            }
            // Delegates version info content to AnomalyHistoryLambdas through the title slot.
            11 -> ThemeSlots.INSTANCE.titleSlot(AnomalyHistoryLambdas.versionInfo, composer, 6)
            // Centres nothing by itself: the text gets the fillWidth modifier plus
            // TextAlignment(3), with FontSlant(1) and body weight.
            12 -> {
                val fillWidth = androidx.compose.foundation.layout.d.g(modifierRoot)
                // The version literal is the single format argument for R.string.app_version, so
                // the shown version changes only by editing this literal.
                val versionText = ComposeUtils.stringResFormatted(
                    R.string.app_version,
                    arrayOf<Any>("2.1.53"),
                    composer
                )
                val weight = FontWeightValue.BODY
                TextComposables.text(
                    versionText, fillWidth, 0L, 0L, FontSlant(1), weight, null, 0L, null, TextAlignment(3), 0L, 0,
                    false, 0, 0, null, null, composer, 196656, 0, 130508
                )
            }
            // Places a content lambda from AppVersionLambdas inside a container coloured
            // ThemeColors.PRIMARY.
            13 -> ColoredContainers.container(ThemeColors.PRIMARY, AppVersionLambdas.versionText, composer, 54)
            14 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.tag_info_name_title, composer),
                null, 0L, 0L, null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            // Delegates the name field content to TagInfoLambdas through the title slot.
            15 -> ThemeSlots.INSTANCE.titleSlot(TagInfoLambdas.nameField, composer, 6)
            16 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.tag_alias_change_title, composer),
                null, 0L, 0L, null, FontWeightValue.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            // Variants 17 to 20 pair slot delegations with direct texts for the alias change
            // screen.
            17 -> ThemeSlots.INSTANCE.subtitleSlot(TagAliasLambdas.subtitle, composer, 6)
            18 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.tag_alias_change_subtitle, composer),
                null, 0L, 0L, null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            19 -> ThemeSlots.INSTANCE.titleSlot(TagAliasLambdas.hint, composer, 6)
            20 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.tag_alias_change_hint, composer),
                null, 0L, 0L, null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            // Tints the plus icon with Colors.PLAIN_COLOR and mode 5, choosing how the platform
            // filter is built by API level.
            21 -> {
                val painter = PainterLoaders.load(R.drawable.ic_plus, composer)
                val tint = Colors.PLAIN_COLOR
                // The SDK check sits inside BlendColorFilter's arguments, so blendHelper.create is
                // called only on API 29 and above; older devices get a PorterDuffColorFilter from
                // the same tint and mode.
                androidx.compose.foundation.a.d(
                    painter, null, null,
                    BlendColorFilter(
                        tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) blendHelper.create(tint, 5)
                        else PorterDuffColorFilter(
                            androidx.compose.ui.graphics.a.s(tint),
                            androidx.compose.ui.graphics.a.u(5)
                        )
                    ),
                    composer, 1572912, 60
                )
            }
            // Identical to variant 21 except for the drawable; changes to tint or mode should be
            // made in both places.
            22 -> {
                val painter = PainterLoaders.load(R.drawable.ic_red_arrow, composer)
                val tint = Colors.PLAIN_COLOR
                androidx.compose.foundation.a.d(
                    painter, null, null,
                    BlendColorFilter(
                        tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) blendHelper.create(tint, 5)
                        else PorterDuffColorFilter(
                            androidx.compose.ui.graphics.a.s(tint),
                            androidx.compose.ui.graphics.a.u(5)
                        )
                    ),
                    composer, 1572912, 60
                )
            }
            // Variants 23 to 29 cover the stats screen: title, travel hours, connection legend,
            // empty state and two ratio indicators.
            23 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.stats_title, composer),
                null, 0L, 0L, null, FontWeightValue.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            24 -> ThemeSlots.INSTANCE.subtitleSlot(StatsTravelLambdas.travelHours, composer, 6)
            25 -> TextComposables.text(
                ComposeUtils.stringRes(R.string.stats_travel_hours, composer),
                null, 0L, 0L, null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038
            )
            // Builds two row nodes directly against the composer instead of through a row
            // composable, so every group start must stay matched by its end call.
            26 -> {
                // Two rows: connected legend, then the indented not-connected legend.
                val centerVertically = Alignments.CENTER_VERTICALLY
                // Unlike the skip check, this cast happens on every render of variant 26, so the
                // composer must be a ComposerImplementation here.
                val impl = composer as ComposerImplementation
                // Opens the row's replace group; it is paired with the single
                // NodeHelpers.endGroups call after the row's last child.
                impl.startReplaceGroup(693286680)
                val start = Arrangements.START
                // Measure policy lays children from the start edge and centres them vertically;
                // the second row recomputes it in its own group.
                val rowPolicy = RowPolicies.rowPolicy(start, centerVertically, impl)
                impl.startReplaceGroup(-1323940314)
                // The compound hash is captured before the node is created so it can be compared
                // with the stored slot below.
                val hash = impl.compoundHash
                val locals = impl.currentLocals()
                val factory = UiNodeSetters.CONSTRUCTOR
                val rowContent = androidx.compose.ui.layout.a.l(modifierRoot)
                // Read once and reused for the second row; if the applier is not a NodeApplier,
                // ComposeErrors.invalidApplier is called before any node work.
                val hasNodeApplier = impl.applier is NodeApplier
                if (!hasNodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                impl.startReusable()
                // On first composition a new node is built from the factory; on recomposition the
                // existing node is reused so its state stays in place.
                if (impl.inserting) {
                    impl.createNodeWith(factory)
                } else {
                    impl.useExistingNode()
                }
                val setPolicy = UiNodeSetters.SET_MEASURE_POLICY
                // Policy and locals go through ComposeSupport.updateNode on every pass; the hash
                // is handled separately below.
                ComposeSupport.updateNode(impl, rowPolicy, setPolicy)
                val setLocals = UiNodeSetters.SET_LOCALS
                ComposeSupport.updateNode(impl, locals, setLocals)
                val setHash = UiNodeSetters.SET_COMPOSITE_HASH
                // Skips the hash setter when the node already exists and the remembered slot
                // equals the current hash, avoiding a redundant update.
                if (impl.inserting || impl.rememberedSlot() != hash) {
                    NodeHelpers.updateHash(hash, impl, hash, setHash)
                }
                // Children emitted after this call belong to the first row until endGroups runs.
                GroupHelpers.startContent(impl, rowContent, impl, zero, 2058660585)
                // One size is used for both dots so the connected and not-connected markers match.
                val dotSize = 8f
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.n(modifierRoot, dotSize),
                    ConnectedDot.INSTANCE, impl, 54
                )
                val spacingScope = SpacingScope.INSTANCE
                Spacers.horizontalSpace(spacingScope, impl, 6)
                val connectedText = ComposeUtils.stringRes(R.string.stats_connected, impl)
                val titleWeight = FontWeightValue.TITLE
                TextComposables.text(
                    connectedText, null, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, impl, 196608, 0, 131038
                )
                // Closes the first row, so the second row is emitted as a sibling node, not a
                // child.
                NodeHelpers.endGroups(impl, false, true, false, false)

                // Indents the second row by 24f at its first edge; the remaining values are zero.
                val indented = androidx.compose.foundation.layout.a.o(modifierRoot, 24f, 0.0f, 0.0f, 0.0f, 14)
                impl.startReplaceGroup(693286680)
                val secondRowPolicy = RowPolicies.rowPolicy(start, centerVertically, impl)
                impl.startReplaceGroup(-1323940314)
                val secondHash = impl.compoundHash
                val secondLocals = impl.currentLocals()
                val secondRowContent = androidx.compose.ui.layout.a.l(indented)
                if (!hasNodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                impl.startReusable()
                if (impl.inserting) {
                    impl.createNodeWith(factory)
                } else {
                    impl.useExistingNode()
                }
                ComposeSupport.updateNode(impl, secondRowPolicy, setPolicy)
                ComposeSupport.updateNode(impl, secondLocals, setLocals)
                // Same hash comparison as the first row, using the hash captured for this row.
                if (impl.inserting || impl.rememberedSlot() != secondHash) {
                    NodeHelpers.updateHash(secondHash, impl, secondHash, setHash)
                }
                GroupHelpers.startContent(impl, secondRowContent, impl, zero, 2058660585)
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.n(modifierRoot, dotSize),
                    NotConnectedDot.INSTANCE, impl, 54
                )
                Spacers.horizontalSpace(spacingScope, impl, 6)
                // Only the second row's text receives the fillWidth modifier; the first row's text
                // has no modifier.
                val fillWidth = androidx.compose.foundation.layout.d.g(modifierRoot)
                TextComposables.text(
                    ComposeUtils.stringRes(R.string.stats_not_connected, impl),
                    fillWidth, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                    196656, 0, 131036
                )
                // Closes the second row; without it the groups opened above stay unbalanced.
                NodeHelpers.endGroups(impl, false, true, false, false)
            }
            // Empty-state text drawn over a PLAIN_COLOR background with TextAlignment(3).
            27 -> {
                val background = androidx.compose.foundation.layout.d.s(
                    androidx.compose.foundation.a.f(androidx.compose.foundation.layout.d.c_3, Colors.PLAIN_COLOR)
                )
                TextComposables.text(
                    ComposeUtils.stringRes(R.string.stats_no_travel, composer), background,
                    0L, 0L, null, FontWeightValue.BODY, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                    null, composer, 196656, 0, 130524
                )
            }
            // The first two values sum to 100, as 80 + 20; the else branch mirrors them as 20 + 80
            // with 77 instead of 22.
            28 -> ComposeUtils.ratioIndicator(80.0f, 20.0f, 22.0f, composer, 438)
            else -> ComposeUtils.ratioIndicator(20.0f, 80.0f, 77.0f, composer, 438)
        }
    }

    // Lets each instance be passed wherever a two-argument composable function is expected; all
    // work happens in render.
    override fun invoke(p1: ComposerHandle, p2: Int) {
        render(p1, p2)
    }

    // One shared instance per variant 0 through 29; the field name's number is the variant each
    // one passes to the constructor.
    companion object {
        @JvmField val REVIEW_TITLE_SLOT = ComposableScreenLambda(0)
        @JvmField val REVIEW_TITLE = ComposableScreenLambda(1)
        @JvmField val BAD_REVIEW_SUBTITLE_SLOT = ComposableScreenLambda(2)
        @JvmField val BAD_REVIEW_SUBTITLE = ComposableScreenLambda(3)
        @JvmField val FEEDBACK_TITLE_SLOT = ComposableScreenLambda(4)
        @JvmField val FEEDBACK_TITLE = ComposableScreenLambda(5)
        @JvmField val FEEDBACK_HINT_SLOT = ComposableScreenLambda(6)
        @JvmField val FEEDBACK_HINT = ComposableScreenLambda(7)
        @JvmField val ANOMALY_HISTORY_TITLE = ComposableScreenLambda(8)
        @JvmField val ANOMALY_HISTORY_DESCRIPTION_SLOT = ComposableScreenLambda(9)
        @JvmField val ANOMALY_HISTORY_DESCRIPTION = ComposableScreenLambda(10)
        @JvmField val APP_VERSION_SLOT = ComposableScreenLambda(11)
        @JvmField val APP_VERSION = ComposableScreenLambda(12)
        @JvmField val APP_VERSION_CONTAINER = ComposableScreenLambda(13)
        @JvmField val TAG_INFO_NAME_TITLE = ComposableScreenLambda(14)
        @JvmField val TAG_INFO_SLOT = ComposableScreenLambda(15)
        @JvmField val TAG_ALIAS_CHANGE_TITLE = ComposableScreenLambda(16)
        @JvmField val TAG_ALIAS_SUBTITLE_SLOT = ComposableScreenLambda(17)
        @JvmField val TAG_ALIAS_CHANGE_SUBTITLE = ComposableScreenLambda(18)
        @JvmField val TAG_ALIAS_HINT_SLOT = ComposableScreenLambda(19)
        @JvmField val TAG_ALIAS_CHANGE_HINT = ComposableScreenLambda(20)
        @JvmField val PLUS_ICON = ComposableScreenLambda(21)
        @JvmField val RED_ARROW_ICON = ComposableScreenLambda(22)
        @JvmField val STATS_TITLE = ComposableScreenLambda(23)
        @JvmField val STATS_TRAVEL_HOURS_SLOT = ComposableScreenLambda(24)
        @JvmField val STATS_TRAVEL_HOURS = ComposableScreenLambda(25)
        @JvmField val STATS_CONNECTION_LEGEND = ComposableScreenLambda(26)
        @JvmField val STATS_NO_TRAVEL = ComposableScreenLambda(27)
        @JvmField val STATS_RATIO_HIGH = ComposableScreenLambda(28)
        @JvmField val STATS_RATIO_LOW = ComposableScreenLambda(29)
    }
}
