/*
 * Provides thirteen Compose content blocks as one three-argument function object whose behaviour
 * is chosen by the `type` value fixed at construction. invoke casts the second argument to a
 * Composer and the third to a Number of change flags. It then hands off to renderSection,
 * renderButtonLabel or renderDialogBody, or draws type 4 inline, and returns Unit, or null for an
 * unknown type. Each branch first tests the change flags and skips its group when the composer
 * reports nothing to redraw. Layout branches open groups, create or reuse a node, emit children,
 * then close the groups in reverse order.
 */
package com.raltevo.android.vhbuildertools.anomalies

import android.content.Context
import com.raltevo.android.vhbuildertools.d2.AnnotatedString
import com.raltevo.android.vhbuildertools.d2.SpanStyle
import com.raltevo.android.vhbuildertools.workstore.FooterSpacer
import com.raltevo.android.vhbuildertools.workstore.InlineSpacer
import com.raltevo.android.vhbuildertools.workstore.ItemSpacer
import com.raltevo.android.vhbuildertools.workstore.ParagraphSpacer
import com.raltevo.android.vhbuildertools.workstore.SectionSpacer
import com.raltevo.android.vhbuildertools.i2.FontWeight
import com.raltevo.android.vhbuildertools.o0.Applier
import com.raltevo.android.vhbuildertools.o0.Composer
import com.raltevo.android.vhbuildertools.o0.ComposerImpl
import com.raltevo.android.vhbuildertools.o0.SkippableUpdater
import com.raltevo.android.vhbuildertools.oi.BrandColors
import com.raltevo.android.vhbuildertools.oi.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.home2.ContextContent
import com.raltevo.android.vhbuildertools.tagstatus.AnnotatedTextContent
import com.raltevo.android.vhbuildertools.tagstatus.DeviceNearAssets
import com.raltevo.android.vhbuildertools.tagstatus.PairingSection
import com.raltevo.android.vhbuildertools.tagstatus.PairingSuccessAssets
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.theme4.Dimens as ThemeDimens
import com.raltevo.android.vhbuildertools.theme2.ThemeStyles
import com.raltevo.android.vhbuildertools.lambdas2.PaddingValues
import com.raltevo.android.vhbuildertools.composables2.Dimens
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ContentLambda(@JvmField val type: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // Draws the scrollable dialog body for types 11 and 12, the only types that read the first
    // invoke argument, cast to PaddingValues. Type 11 lays out the pairing success text with a
    // bolded number, and every other type gets the single PairingSection.content block. Both paths
    // compute their own dirty flags, so a change to padding alone forces a redraw.
    fun renderDialogBody(padding: PaddingValues, composer: Composer, changed: Int) {
        val centerHorizontally = com.raltevo.android.vhbuildertools.uo.c.X
        when (type) {
            11 -> {
                // When the low bits 0xe carry no known state for padding, the composer is asked
                // directly: 4 marks padding as changed and 2 as unchanged. For example, changed =
                // 16 with an unchanged padding gives dirty = 18, and with a changed padding gives
                // dirty = 20.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                } else {
                    changed
                }
                // 0x5b keeps bits 1, 2, 8, 16 and 64, so the result equals 18 only when padding is
                // unchanged (2) and bit 16 is set with no other bit. From the example above, 18 &
                // 0x5b = 18 may skip, while 20 & 0x5b = 16 always draws. The skip is also taken
                // only while the composer is skipping.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.d.c_3, padding)
                val scrollModifier = androidx.compose.foundation.a.n(
                    androidx.compose.foundation.layout.a.l(modifier, Dimens.screenPadding, Dimens.screenVerticalPadding),
                    androidx.compose.foundation.a.l(composer)
                )
                val composerImpl = composer as ComposerImpl
                // Column layout node: measure policy, composition locals and composite key hash
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    centerHorizontally,
                    composerImpl
                )
                // This inner group wraps the node itself. The composite key hash and the
                // composition local map are read here, before the node starts, so that they
                // describe this position in the tree.
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val materialized = androidx.compose.ui.layout.a.l(scrollModifier)
                if (composerImpl.applier !is Applier<*>) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                // On the first composition (inserting) a new node is built with the factory, and
                // on later passes the existing node at this slot is reused instead of being
                // rebuilt.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                // The key hash is written on insert, or when the value remembered in the slot no
                // longer matches. This avoids a write on every recomposition while keeping the
                // node in sync if the position changes.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(composerImpl, materialized, composerImpl, 0, 2058660585)
                // The children are emitted in this order: header in the brand primary colour, item
                // spacer, title in the surface colour, then section and paragraph spacers ahead of
                // the styled text.
                com.raltevo.android.vhbuildertools.v9.n0.w(BrandColors.primary, PairingSuccessAssets.header, composerImpl, 54)
                Dimens.ItemSpacer(composerImpl, 6)
                val surface = ColorSchemeTokens.surface
                com.raltevo.android.vhbuildertools.v9.n0.w(surface, PairingSuccessAssets.title, composerImpl, 54)
                Dimens.SectionSpacer(composerImpl, 6)
                Dimens.ParagraphSpacer(composerImpl, 6)
                // This replaceable group wraps only the string building. It is closed by the
                // end(false) right after toAnnotatedString, before the next child is emitted.
                composerImpl.startReplaceableGroup(2104585443)
                val builder = AnnotatedString.Builder()
                builder.append(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_pairing_success_thanks_body_sms, composerImpl) + " "
                )
                val boldStyle = SpanStyle(fontWeight = FontWeight.N)
                // The phone number is appended with the bold span style pushed
                val range = AnnotatedString.Builder.MutableRange(boldStyle, builder.text.length)
                // The range goes both on the style stack, so that pop can find and close it, and
                // into spanStyles, so that the finished string carries it.
                val styleStack = builder.styleStack
                styleStack.add(range)
                builder.spanStyles.add(range)
                val styleIndex = styleStack.size - 1
                // Pop runs in finally so the bold range is closed at the length reached after the
                // number, even if the append throws. Without it, the range would stay open on the
                // style stack.
                try {
                    builder.append(
                        com.raltevo.android.vhbuildertools.jo.d.C1(R.string.tag_pairing_success_thanks_body_number, composerImpl)
                    )
                } finally {
                    builder.pop(styleIndex)
                }
                val annotated = builder.toAnnotatedString()
                composerImpl.end(false)
                // The finished annotated string is wrapped in AnnotatedTextContent and passed with
                // its own key, so it is drawn in the surface colour like the title.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    surface,
                    com.raltevo.android.vhbuildertools.v9.o4.s(composerImpl, 87689503, AnnotatedTextContent(annotated, 1)),
                    composerImpl,
                    54
                )
                Dimens.FooterSpacer(composerImpl, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(surface, PairingSuccessAssets.footer, composerImpl, 54)
                // end(true) pairs with startReusableNode, and the last two end(false) calls close
                // the -1323940314 and -483455358 groups. They must stay in this order, or the
                // composer's group stack becomes unbalanced.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return
            }
            else -> {
                // Reached from invoke for type 12. The dirty-flag and skip logic matches type 11
                // exactly, so padding changes are tracked the same way.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // This builds the same modifier chain as type 11 in a single expression: scope
                // padding, then screen padding dimensions, then the composer-bound a.l value.
                val modifier = androidx.compose.foundation.a.n(
                    androidx.compose.foundation.layout.a.l(
                        androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.d.c_3, padding),
                        Dimens.screenPadding,
                        Dimens.screenVerticalPadding
                    ),
                    androidx.compose.foundation.a.l(composer)
                )
                // Unlike type 11, the column here uses arrangement k.e, while the horizontal
                // alignment is shared.
                val arrangement = com.raltevo.android.vhbuildertools.y.k.e
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = com.raltevo.android.vhbuildertools.y.v.a(arrangement, centerHorizontally, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.applier !is Applier<*>) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(composerImpl, materialized, composerImpl, 0, 2058660585)
                // Only PairingSection.content is emitted, so no string building or extra groups
                // sit between node start and the closing end calls.
                com.raltevo.android.vhbuildertools.v9.n0.w(BrandColors.primary, PairingSection.content, composerImpl, 54)
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return
            }
        }
    }

    // Draws the simple section blocks for types 0, 1, 2, 3 and 9. The else branch covers type 10
    // when called from invoke. None of these branches open layout nodes; they only emit one or two
    // children directly.
    fun renderSection(composer: Composer, changed: Int) {
        val modifierCompanion = com.raltevo.android.vhbuildertools.a1.j.b
        when (type) {
            0 -> {
                // 0x51 keeps bits 1, 16 and 64, so the branch may skip only when bit 16 is set and
                // the other two are clear. For example, changed = 16 may skip, while changed = 17
                // gives 17 & 0x51 = 17 and always draws.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 0 emits SectionLambdas.content in the surface colour with flags 54.
                com.raltevo.android.vhbuildertools.v9.n0.w(ColorSchemeTokens.surface, SectionLambdas.content, composer, 54)
                return
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 1 emits only an item spacer, with no other content.
                Dimens.ItemSpacer(composer, 6)
                return
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 2 is the "your device" heading. Only Dimens.labelTopPadding is passed, with
                // the other padding arguments left at 0.
                val modifier = androidx.compose.foundation.layout.a.o(modifierCompanion, 0.0f, Dimens.labelTopPadding, 0.0f, 0.0f, 13)
                val fontWeight = FontWeight.P
                com.raltevo.android.vhbuildertools.m0.e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.devices_your_device, composer),
                    modifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 131036
                )
                return
            }
            3 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 3 is the "other devices" heading. It passes labelBottomPadding as well as
                // labelTopPadding, which is why its trailing integer differs from type 2.
                val modifier = androidx.compose.foundation.layout.a.o(
                    modifierCompanion, 0.0f, Dimens.labelTopPadding, 0.0f, Dimens.labelBottomPadding, 5
                )
                val fontWeight = FontWeight.P
                com.raltevo.android.vhbuildertools.m0.e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.devices_other_devices, composer),
                    modifier, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 131036
                )
                return
            }
            9 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 9 hands the composer to jo.l.f with 0 flags and draws nothing itself.
                com.raltevo.android.vhbuildertools.jo.l.f(composer, 0)
                return
            }
            else -> {
                // Reached for type 10: an item spacer followed by DeviceNearAssets.content in the
                // surface colour.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                Dimens.ItemSpacer(composer, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(ColorSchemeTokens.surface, DeviceNearAssets.content, composer, 54)
                return
            }
        }
    }

    // Draws button and row labels for types 5, 6 and 7, and the else branch serves type 8 from
    // invoke. All four branches share the 0x51 skip test used in renderSection.
    fun renderButtonLabel(composer: Composer, changed: Int) {
        when (type) {
            5 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 5 builds a Row node vertically centred, with 16f passed to the a.m modifier
                // call. It follows the same group and node steps as the dialog columns.
                val modifier = androidx.compose.foundation.layout.a.m(com.raltevo.android.vhbuildertools.a1.j.b, 16f, 0.0f, 2)
                val centerVertically = com.raltevo.android.vhbuildertools.uo.c.U
                val composerImpl = composer as ComposerImpl
                // Row layout node: measure policy, composition locals and composite key hash
                composerImpl.startReplaceableGroup(693286680)
                val measurePolicy = com.raltevo.android.vhbuildertools.y.h1.a(
                    com.raltevo.android.vhbuildertools.y.k.a,
                    centerVertically,
                    composerImpl
                )
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val materialized = androidx.compose.ui.layout.a.l(modifier)
                if (composerImpl.applier !is Applier<*>) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, materialized, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // The row children are, in order: leading content in the brand primary colour, an
                // inline spacer, then the ic_red_arrow drawable.
                com.raltevo.android.vhbuildertools.v9.n0.w(BrandColors.primary, ThemeStyles.leadingContent, composerImpl, 54)
                Dimens.InlineSpacer(composerImpl, 6)
                androidx.compose.foundation.a.d(
                    com.raltevo.android.vhbuildertools.v9.o4.U(R.drawable.ic_red_arrow, composerImpl),
                    null, null, null, composerImpl, 48, 124
                )
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
                return
            }
            6 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 6 is the "open log messages" text, using ThemeColors.actionText and the
                // body font size.
                com.raltevo.android.vhbuildertools.m0.e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.open_log_messages, composer), null,
                    ThemeColors.actionText, ThemeDimens.bodyFontSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                )
                return
            }
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 7 is the threshold crash-detection parameters label, drawn in g1.s.f with
                // FontWeight.O at the body font size.
                val label = com.raltevo.android.vhbuildertools.jo.d.C1(
                    R.string.settings_threshold_crash_detection_parameters,
                    composer
                )
                val fontWeight = FontWeight.O
                val fontSize = ThemeDimens.bodyFontSize
                com.raltevo.android.vhbuildertools.m0.e4.b(
                    label, null, com.raltevo.android.vhbuildertools.g1.s.f, fontSize, null, fontWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                )
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Type 8 is the plain OK label, passed with every style argument left at its zero
                // or null value.
                com.raltevo.android.vhbuildertools.m0.e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.ok, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                return
            }
        }
    }

    // Entry point for callers of the function object. Types 0–3 and 9–10 go to renderSection, 5–8
    // go to renderButtonLabel, and 11–12 go to renderDialogBody. Type 4 is drawn here. scope is
    // ignored except by 11 and 12, and a changedArg that is not a Number throws on the cast.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (type) {
            0 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            1 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            2 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            3 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                // The flag test and the skipping check are combined into one condition, so when
                // skipping the group end is reached and the function still returns Unit.
                if (((changedArg as Number).toInt() and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contextLocal = com.raltevo.android.vhbuildertools.w1.x0.b
                    val composerImpl = composer as ComposerImpl
                    // The Context is read from composition local w1.x0.b through consume. The cast
                    // throws if the provided value is not a Context.
                    val context = composerImpl.consume(contextLocal) as Context
                    // The column is padded by Dimens.screenPadding on the base modifier and,
                    // unlike the dialog bodies, has no scroll modifier.
                    val modifier = androidx.compose.foundation.layout.a.k(
                        com.raltevo.android.vhbuildertools.a1.j.b,
                        Dimens.screenPadding
                    )
                    val centerHorizontally = com.raltevo.android.vhbuildertools.uo.c.X
                    composerImpl.startReplaceableGroup(-483455358)
                    val measurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                        com.raltevo.android.vhbuildertools.y.k.c,
                        centerHorizontally,
                        composerImpl
                    )
                    composerImpl.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                    val materialized = androidx.compose.ui.layout.a.l(modifier)
                    if (composerImpl.applier !is Applier<*>) {
                        com.raltevo.android.vhbuildertools.ln.n0.D()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                    com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                    val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    com.raltevo.android.vhbuildertools.qn.f.t(0, materialized, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    // The Context is captured in ContextContent and wrapped with its own key, so
                    // the inner content can use it without reading the composition local itself.
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.g1.s.f,
                        com.raltevo.android.vhbuildertools.v9.o4.s(composerImpl, -1896480794, ContextContent(context, 1)),
                        composerImpl,
                        54
                    )
                    // These calls close the node and groups in the same reverse order as
                    // renderDialogBody: end(true) for the node, then the two outer replaceable
                    // groups.
                    composerImpl.end(false)
                    composerImpl.end(true)
                    composerImpl.end(false)
                    composerImpl.end(false)
                }
                return Unit
            }
            5 -> {
                renderButtonLabel(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            6 -> {
                renderButtonLabel(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            7 -> {
                renderButtonLabel(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            8 -> {
                renderButtonLabel(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            9 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            10 -> {
                renderSection(composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            11 -> {
                // Only these two types cast scope; any other value passed as scope for them throws
                // a ClassCastException before anything is drawn.
                renderDialogBody(scope as PaddingValues, composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            12 -> {
                renderDialogBody(scope as PaddingValues, composerArg as Composer, (changedArg as Number).toInt())
                return Unit
            }
            else -> return null
        }
    }

    // One shared instance per type 0 to 12, exposed as fields so callers reuse the same object
    // instead of allocating a new function per call site.
    companion object {
        @JvmField
        val GraphicContent = ContentLambda(0)

        @JvmField
        val SpacerContent = ContentLambda(1)

        @JvmField
        val YourDeviceLabel = ContentLambda(2)

        @JvmField
        val OtherDevicesLabel = ContentLambda(3)

        @JvmField
        val LogMessagesButton = ContentLambda(4)

        @JvmField
        val ArrowRowContent = ContentLambda(5)

        @JvmField
        val OpenLogMessagesLabel = ContentLambda(6)

        @JvmField
        val ThresholdLabel = ContentLambda(7)

        @JvmField
        val OkButtonLabel = ContentLambda(8)

        @JvmField
        val DeviceListContent = ContentLambda(9)

        @JvmField
        val DeviceFooterContent = ContentLambda(10)

        @JvmField
        val PairingSuccessBody = ContentLambda(11)

        @JvmField
        val PairingSectionBody = ContentLambda(12)

        init {
            ContentLambda(13)
        }
    }
}
