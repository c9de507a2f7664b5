/*
 * Runs one of many composable bodies from a single two-argument function object. Each instance
 * holds three untyped captured values, a changed-flags word and a kind selector, and invoke hands
 * off to render, which casts the captured values to the types the chosen branch needs. Most
 * branches call a composable defined elsewhere, passing the composer and the captured flags
 * through ComposeUtils.updateChangedFlags. A few branches build their content inline: they first
 * test whether they may skip, and the two box branches drive the composer through a fixed order of
 * node start, create or reuse, property setting, materializing and content. A kind that does not
 * match the captured values throws at its first failing cast.
 */
package com.raltevo.android.vhbuildertools.composables

import android.graphics.PorterDuffColorFilter
import android.os.Build
import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.changes.ComposeUtils
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.content.ContentLambda
import com.raltevo.android.vhbuildertools.content.ContentLocals
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.lastposition.TagLastPositionUi
import com.raltevo.android.vhbuildertools.drawing.BackgroundDrawer
import com.raltevo.android.vhbuildertools.EventDispatcher
import com.raltevo.android.vhbuildertools.format.StringFormatter
import com.raltevo.android.vhbuildertools.geometry.Size
import com.raltevo.android.vhbuildertools.graphics.BlendModeFilterFactory
import com.raltevo.android.vhbuildertools.graphics.ColorFilter2
import com.raltevo.android.vhbuildertools.graphics.ComposeColor
import com.raltevo.android.vhbuildertools.icons.Icons
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode
import com.raltevo.android.vhbuildertools.layout.SubcomposeState
import com.raltevo.android.vhbuildertools.lazylayout.ComposeErrors
import com.raltevo.android.vhbuildertools.material.Dummy
import com.raltevo.android.vhbuildertools.custommessage.CustomMessageKt
import com.raltevo.android.vhbuildertools.messages.CustomMessageParts
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import com.raltevo.android.vhbuildertools.lambdas3.HandlerLambda
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.node.ComposeNode
import com.raltevo.android.vhbuildertools.node.NodeOwner
import com.raltevo.android.vhbuildertools.node.ScreenComposables
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import com.raltevo.android.vhbuildertools.tasks2.PermissionSettingsAction
import com.raltevo.android.vhbuildertools.platform.ComposeView
import com.raltevo.android.vhbuildertools.platform.ComposeViewState
import com.raltevo.android.vhbuildertools.lambda2.CompositionLocalsHolder
import com.raltevo.android.vhbuildertools.platform.UriHandler
import com.raltevo.android.vhbuildertools.platform.ViewConfiguration
import com.raltevo.android.vhbuildertools.providers.LocalProviders
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.ProvidedValue
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.screens.AnomalyScreens
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.screens.SelectionLists
import com.raltevo.android.vhbuildertools.sentinels.Sentinels
import com.raltevo.android.vhbuildertools.shapes.ChipShape
import com.raltevo.android.vhbuildertools.state2.StateHolder
import com.raltevo.android.vhbuildertools.state.StateHolderImpl
import com.raltevo.android.vhbuildertools.support.ComposeFunctions
import com.raltevo.android.vhbuildertools.trips.TripDetailScreens
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.unit.Density
import com.raltevo.android.vhbuildertools.unit.LayoutDirection
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelScopes
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessageHtmlPart
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable body shared by several call sites; [kind] selects which one runs
 * with the three captured values and the captured changed flags.
 */
class ComposeLambda2(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val changed: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Takes the changed flags before the third captured value and only reorders arguments for the
    // primary constructor, so both forms build identical instances.
    constructor(captured1: Any?, captured2: Any?, changed: Int, captured3: Any?, kind: Int) :
        this(captured1, captured2, captured3, changed, kind)

    // Chooses the branch by kind. Only the inline branches (3, 4, 7, 12, 13, 23, 26) read p2, the
    // changed-flags word for this call; the forwarding branches use the captured flags instead.
    fun render(p1: Composer, p2: Int) {
        // The top-start alignment, the empty modifier and the zero are used by the box branches 4
        // and 12 as the base alignment, the base modifier and the materializer argument.
        val alignment = Alignments.topStart
        val zero: Int = 0
        val modifier = EmptyModifier.instance
        val first = captured1
        val second = captured2
        val third = captured3
        val flags = changed
        when (kind) {
            // Each forwarding branch casts the captured values, then passes the composer and the
            // captured flags with bit 0 forced on before updateChangedFlags; for example, flags
            // 0x10 becomes 0x11 before the update.
            0 -> ComposeErrors.prefetcher(first as PrefetchState, second as ItemContentFactory, third as SubcomposeState, p1, ComposeUtils.updateChangedFlags(flags or 1))
            1 -> (first as LazyStateHolder).provide(second, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            2 -> LocalProviders.dispatcherHost(first as Modifier, second as EventDispatcher, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            3 -> {
                // The body is skipped only when p2 masked with 0xB is exactly 2 and the composer
                // reports skipping; p2 = 2 gives 2 and may skip, while p2 = 3 gives 3 and always
                // renders.
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    // Provides a content color unboxed from the captured State2 and boxed again,
                    // then renders a ContentLambda over the captured padding and three-argument
                    // content, wrapped by composableLambda.
                    LocalProviders.compositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(ContentLocals.contentColor.provides(ComposeColor.box(((first as State2).value as ComposeColor).value))),
                        ComposeHelpers.composableLambda(p1, -1699085201, ContentLambda(second as ChipPadding, third as Function3<*, *, *, *>, flags, 1)),
                        p1, 56)
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            4 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    // The base modifier is tagged "Container" before the background drawer is
                    // added.
                    val m1 = androidx.compose.ui.layout.a.j(modifier, "Container")
                    // Takes the packed value of the Size held in the captured MutableState; it
                    // goes with the padding into BackgroundDrawer.
                    val color = ((first as MutableState).value as Size).packedValue
                    val padding = second as ChipPadding
                    val elevation = Dummy.elevation
                    val m2 = androidx.compose.ui.draw.a.f(m1, BackgroundDrawer(color, padding))
                    val content = third as Function2<*, *, *>
                    val impl = p1 as ComposerImpl
                    // Builds the box measure policy with top-start alignment and the boolean true;
                    // kind 12 uses the same call with false.
                    val policy = ComposeSupport.boxPolicy(impl, 733328855, alignment, true, impl, -1323940314)
                    // Reads density, layout direction and view configuration from composition
                    // locals so the node receives the current values on every pass.
                    val density = impl.consume(CompositionLocalsHolder.localDensity) as Density
                    val layoutDirection = impl.consume(CompositionLocalsHolder.localLayoutDirection) as LayoutDirection
                    val viewConfiguration = impl.consume(CompositionLocalsHolder.localViewConfiguration) as ViewConfiguration
                    val factory = ComposeNode.constructor
                    val materializer = androidx.compose.ui.layout.a.k(m2)
                    // Nodes can be emitted only through an Applier; otherwise
                    // ComposeErrors.invalidApplier is called before any node is started.
                    if (impl.applier !is Applier) {
                        ComposeErrors.invalidApplier()
                    }
                    impl.startReusableNode()
                    // On first composition a node is created from the factory, and on
                    // recomposition the existing node is used again. For that reason the setters
                    // below run in both cases.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Reuse stays off while the four node properties are set and is turned back on
                    // before the modifier is materialized.
                    impl.reusing = false
                    Components.set(impl, policy, ComposeNode.setMeasurePolicy)
                    Components.set(impl, density, ComposeNode.setDensity)
                    Components.set(impl, layoutDirection, ComposeNode.setLayoutDirection)
                    Components.set(impl, viewConfiguration, ComposeNode.setViewConfiguration)
                    impl.enableReusing()
                    // The modifier chain is applied to the node through a SkippableUpdater before
                    // any child content runs.
                    materializer.invoke(SkippableUpdater(impl), impl, zero)
                    impl.startReplaceableGroup(2058660585)
                    // Child content gets the captured flags shifted right by 21 and masked with
                    // 0xE, so only bits 22 to 24 survive; flags 0x400000 gives 2.
                    ComposeSupport.emitContent(flags shr 21 and 0xE, content, impl, false, true, false)
                    impl.end(false)
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            // Unlike the other forwarding branches, bit 0 is set after updateChangedFlags rather
            // than before it, and the second and third captured values are passed without a cast.
            5 -> (first as LayoutNode).invokeComposable(second, third, p1, ComposeUtils.updateChangedFlags(flags) or 1)
            6 -> (first as StateHolderImpl).provideState(second, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            7 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping())
                    // These flags are derived directly rather than through updateChangedFlags:
                    // flags 0x30 shifted left by 3 gives 0x180, the 0x380 mask keeps 0x180, and or
                    // 0x48 gives 0x1C8.
                    CompositionLocalsHolder.provideAndroidLocals(first as ComposeView, second as ComposeViewState, third as Function2<*, *, *>, p1, flags shl 3 and 0x380 or 0x48)
                else (p1 as ComposerImpl).skipToGroupEnd()
            }
            8 -> CompositionLocalsHolder.provideCommonLocals(first as NodeOwner, second as UriHandler, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            9 -> ViewModelScopes.provideOwners(first as BackStackEntry, second as StateHolder, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            10 -> SelectionLists.selectionList(first as String, second as List<*>, third as Function1<*, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            // The Int? cast accepts a null captured value, so the picker can start with no
            // selection passed in.
            11 -> CoroutineLauncher.counterPicker(first as Modifier, second as Int?, third as Function1<*, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            12 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    // Builds the chip surface by passing the base modifier through layout.d.g,
                    // clipping it by the captured ChipShape and then applying Icons.surface.
                    val m1 = androidx.compose.foundation.a.f(androidx.compose.ui.draw.a.b(androidx.compose.foundation.layout.d.g(modifier), first as ChipShape), Icons.surface)
                    val onClose = second as Function0<*>
                    val content = third as Function2<*, *, *>
                    val impl = p1 as ComposerImpl
                    val policy = ComposeSupport.boxPolicy(impl, 733328855, alignment, false, impl, -1323940314)
                    // Instead of density and the other locals, this branch gives the node the
                    // composer's current local map and compound key hash.
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentLocalMap()
                    val factory = ComposeNode.constructor
                    val materializer = androidx.compose.ui.layout.a.l(m1)
                    if (impl.applier !is Applier) {
                        ComposeErrors.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Components.set(impl, policy, ComposeNode.setMeasurePolicy)
                    Components.set(impl, localMap, ComposeNode.setLocalMap)
                    val setKeyHash = ComposeNode.setKeyHash
                    // Writes the key hash only on insertion or when the remembered value differs,
                    // so an unchanged hash is not written again on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposeFunctions.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    // Materializes the chip modifier through StringFormatter.materialize, which
                    // here plays the part of kind 4's explicit materializer call.
                    StringFormatter.materialize(impl, materializer, impl, zero, 2058660585)
                    // The close button modifier adds 16 of padding, aligns the button to the
                    // top-end corner and wires it to the captured onClose.
                    val closeModifier = androidx.compose.foundation.a.k(
                        androidx.compose.foundation.layout.b.a.a(androidx.compose.foundation.layout.a.k(modifier, 16), Alignments.topEnd),
                        false, onClose, 7)
                    val closeIcon = ComposeHelpers.painterResource(R.drawable.ic_close_red, impl)
                    val tint = ComposeColor.iconTint
                    // Tints the red close icon. On API 29 and later the filter comes from
                    // BlendModeFilterFactory; below that a PorterDuffColorFilter is built from the
                    // converted tint and mode. ColorFilter2 keeps the tint and mode next to the
                    // platform filter.
                    androidx.compose.foundation.a.d(closeIcon, null, closeModifier,
                        ColorFilter2(tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) BlendModeFilterFactory.instance.create(tint, 5)
                            else PorterDuffColorFilter(androidx.compose.ui.graphics.a.s(tint), androidx.compose.ui.graphics.a.u(5))),
                        impl, 1572912, 56)
                    // Content flags keep bits 7 to 9 of the captured flags; for example, flags
                    // 0x80 shifted right by 6 gives 2, and the 0xE mask keeps 2.
                    ComposeSupport.emitContent(flags shr 6 and 0xE, content, impl, false, true, false)
                    impl.end(false)
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            13 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    // The model is read from the captured state as nullable. When it is null, this
                    // branch emits nothing on this pass.
                    val value = (first as State2).value as AnomaliesModel?
                    if (value != null) {
                        val title = second as String
                        val navController = third as NavController
                        // The dialog's handler is a HandlerLambda over the captured NavController.
                        // For flags 0x1C00, the right shift by 3 gives 0x380, the mask keeps
                        // 0x380, and or 8 gives 0x388.
                        AnomalyScreens.anomaliesDialog(value, HandlerLambda(navController, 1), title, p1, flags shr 3 and 0x380 or 8)
                    }
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            // Shows the same dialog as kind 13, but with an already resolved model and handler
            // taken straight from the captured values.
            14 -> AnomalyScreens.anomaliesDialog(first as AnomaliesModel, second as Function0<*>, third as String, p1, ComposeUtils.updateChangedFlags(flags or 1))
            15 -> CustomMessageParts.htmlPart(first as CustomMessageHtmlPart, second as Function1<*, *>, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            16 -> CustomMessageParts.textPart(first as String, second as Function2<*, *, *>, third as Function1<*, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            17 -> CustomMessageParts.partsList(first as Function1<*, *>, second as List<*>, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            18 -> CustomMessageKt.customMessage(first as CustomMessage, second as Function1<*, *>, third as Function2<*, *, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            19 -> TagLastPositionUi.devicesScreen(first as HomeViewModel, second as DevicesViewModel, third as Function1<*, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            20 -> ScreenComposables.textInputScreen(first as String, second as String, third as Function1<*, *>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            21 -> AnomalyScreens.loginScreen(first as LoginViewModel, second as Function0<*>, third as NavController, p1, ComposeUtils.updateChangedFlags(flags or 1))
            22 -> ScreenComposables.confirmScreen(first as String, second as Function0<*>, third as Function0<*>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            23 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    val title = first as String
                    // The settings action captures the title and the MainActivity. Flags 6 shifted
                    // left by 12 gives 0x6000, the 0xE000 mask keeps 0x6000, and the trailing 4 is
                    // passed unchanged.
                    Components.permissionPrompt(title, BatteryOnboardingComposables.stringResource(R.string.onboarding_battery_description, p1), null, PermissionSettingsAction(title, third as MainActivity, 4), second as Function0<*>, p1, flags shl 12 and 0xE000, 4)
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            24 -> BatteryOnboardingComposables.onboardingStep(first as String, second as Function1<*, *>, third as Function0<*>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            25 -> ScreenComposables.tripsScreen(first as LsdkTripViewModel, second as NavigationHelper, third as Function0<*>, p1, ComposeUtils.updateChangedFlags(flags or 1))
            26 -> {
                if ((p2 and 0xB) != 2 || !(p1 as ComposerImpl).isSkipping()) {
                    // Resolves the back label, the back icon, the title and the filter label. If
                    // the first captured value is null, Kotlin string concatenation appends the
                    // text null to the filter label.
                    val s1 = BatteryOnboardingComposables.stringResource(R.string.back_button, p1)
                    val r0 = ComposeHelpers.painterResource(R.drawable.ic_back_button, p1)
                    val s2 = BatteryOnboardingComposables.stringResource(R.string.logs_events, p1)
                    val s3 = BatteryOnboardingComposables.stringResource(R.string.filters, p1) + (first as String?)
                    val onBack = second as Function0<*>
                    val filtersState = third as MutableState
                    val impl = p1 as ComposerImpl
                    // The filter action is rebuilt only when the captured MutableState has changed
                    // or the slot still holds Sentinels.EMPTY. Otherwise the stored instance is
                    // reused, so the header receives the same callback object each time.
                    impl.startReplaceableGroup(1157296644)
                    val stateChanged = impl.changed(filtersState)
                    val remembered = impl.rememberedValue()
                    val onFilters = if (stateChanged || remembered === Sentinels.EMPTY)
                        ComposeFunctions.rememberStateAction(filtersState, 24, impl) else remembered
                    impl.end(false)
                    // For flags 0x30, the left shift by 9 gives 0x6000, and the 0xE000 mask keeps
                    // 0x6000 for the header call.
                    BatteryOnboardingComposables.header(s2, null, s1, null, onBack, null, s3, onFilters as Function0<*>, r0, impl, flags shl 9 and 0xE000, 42)
                } else (p1 as ComposerImpl).skipToGroupEnd()
            }
            // Any kind outside 0 to 27, including negatives, falls to the else branch, which calls
            // PermissionAnomalyMonitor.render with the flags first and the third captured value
            // ahead of the second.
            27 -> TripDetailScreens.tripDetail(first as NavController, second as LsdkTripViewModel, third as LsdkTripDetailViewModel, p1, ComposeUtils.updateChangedFlags(flags or 1))
            else -> (first as PermissionAnomalyMonitor).render(ComposeUtils.updateChangedFlags(flags or 1), p1, third as List<*>, second as Function0<*>)
        }
    }

    // The Function2 entry point passes both arguments unchanged to render.
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
