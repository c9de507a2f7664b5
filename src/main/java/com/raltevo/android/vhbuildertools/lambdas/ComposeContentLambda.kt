/*
 * Renders one of several composable bodies chosen by variant, using the captured target and
 * integer flags. Most variants forward to a render helper for the target's type and pass the
 * captured flags with the lowest bit set through ChangedFlags.update. The rest draw inline: lazy
 * list and grid items looked up by index, buttons whose click action is remembered and keyed on a
 * state, and two formatted text lines for a login code. Each inline body first checks whether the
 * composer can skip, and returns after skipToGroupEnd when it can.
 */
package com.raltevo.android.vhbuildertools.lambdas

import com.raltevo.android.vhbuildertools.material.ButtonStyles
import com.raltevo.android.vhbuildertools.material.MaterialLambdas
import com.raltevo.android.vhbuildertools.material.MaterialState
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.material.StateAction
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.LongState
import com.raltevo.android.vhbuildertools.runtime.LongStateImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.io.Sentinels
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.callbacks.EventItemProvider
import com.raltevo.android.vhbuildertools.lazylist.LazyItemContent
import com.raltevo.android.vhbuildertools.lazygrid.GridItemContent
import com.raltevo.android.vhbuildertools.lazygrid.GridItemScope
import com.raltevo.android.vhbuildertools.pager.SlotProvider
import com.raltevo.android.vhbuildertools.work.ParcelWriter
import com.raltevo.android.vhbuildertools.widgets.WidgetState
import com.raltevo.android.vhbuildertools.lambda2.Annotator
import com.raltevo.android.vhbuildertools.window.DialogLayout
import com.raltevo.android.vhbuildertools.window.PopupLayout
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.navigation.DialogNavigator
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.composeutils.ComposeUtils
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.composables.ButtonLabels
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.transition.UIMainData
import com.raltevo.android.vhbuildertools.reader.ParcelReader
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposeContentLambda(
    @JvmField val target: Any?,
    @JvmField val flags: Int,
    @JvmField val variant: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    // Builds variant 12 with the long state as target and flags as the number shown in the login
    // attempts text.
    constructor(flags: Int, state: LongState) : this(state, flags, 12)
    // invoke only delegates to render. Variants 9 and 4 compare empty with rememberedValue to
    // detect that nothing has been remembered yet.
    override fun invoke(composer: Composer?, changed: Int) { render(composer, changed) }; fun render(composer: Composer?, changed: Int) { val empty = Sentinels.EMPTY; val modifier = Modifier.DEFAULT; when (variant) {
    // target is the captured receiver, flags the captured int
    0 -> { (target as ContentRenderer).render(composer, ChangedFlags.update(flags or 1)); return }
    // Like variants 0, 3, 6, 7, 8, 10, 11 and 13, this one does no skip check of its own and hands
    // the adjusted flags to the callee.
    5 -> { (target as Annotator).render(composer, ChangedFlags.update(flags or 1)); return }
    8 -> { ComposeHelpers.renderDialog(target as DialogNavigator, composer, ChangedFlags.update(flags or 1)); return }
    // When the changed bits masked with 0xB equal 2 and the composer is skipping, the whole group
    // is skipped. Otherwise the first text shows the login attempts string formatted with flags,
    // inside the padded modifier. The second text shows the code validity string, formatted from
    // the target state's long value through formatTime.
    12 -> { if ((changed and 0xB) == 2) { val impl = composer as ComposerImpl; if (impl.isSkipping()) { impl.skipToGroupEnd(); return } }; val padded = androidx.compose.foundation.layout.a.o(modifier, 0f, 0f, 0f, 4, 7); MaterialText.text(BatteryOnboardingComposables.formattedString(R.string.login_attempts, arrayOf<Any?>(flags), composer), padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068); MaterialText.text(BatteryOnboardingComposables.formattedString(R.string.login_code_valid, arrayOf<Any?>(BatteryOnboardingComposables.formatTime((target as LongStateImpl).longValue())), composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070); return }
    // flags is the global item index. The interval that contains it is fetched, and its content
    // receives the index relative to the interval start: index 13 in an interval starting at 10
    // becomes item 3.
    1 -> { if ((changed and 0xB) == 2) { val impl = composer as ComposerImpl; if (impl.isSkipping()) { impl.skipToGroupEnd(); return } }; val provider = target as EventItemProvider; val interval = provider.intervalContent.intervals.get(flags); (interval.value as LazyItemContent).itemContent.invoke(provider.itemScope, flags - interval.startIndex, composer, 0); return }
    // Same lookup as variant 1, but over grid intervals, with the shared GridItemScope instance as
    // scope.
    2 -> { if ((changed and 0xB) == 2) { val impl = composer as ComposerImpl; if (impl.isSkipping()) { impl.skipToGroupEnd(); return } }; val provider = target as SlotProvider; val interval = provider.intervalContent.getIntervals().get(flags); (interval.value as GridItemContent).itemContent.invoke(GridItemScope.INSTANCE, flags - interval.startIndex, composer, 0); return }
    3 -> { ParcelWriter.render(target as WidgetState, composer, ChangedFlags.update(flags or 1)); return }
    11 -> { BatteryOnboardingComposables.renderHome(target as HomeViewModel, composer, ChangedFlags.update(flags or 1)); return }
    13 -> { ComposeHelpers.renderMainData(target as UIMainData, composer, ChangedFlags.update(flags or 1)); return }
    6 -> { (target as PopupLayout).render(composer, ChangedFlags.update(flags or 1)); return }
    7 -> { (target as DialogLayout).render(composer, ChangedFlags.update(flags or 1)); return }
    10 -> { BatteryOnboardingComposables.renderAnomalies(target as Anomalies, composer, ChangedFlags.update(flags or 1)); return }
    // The click action is kept in a replaceable group keyed on the state. It is rebuilt through
    // createAction when the state has changed or nothing is remembered yet, and otherwise the
    // remembered action is reused.
    9 -> { if ((changed and 0xB) == 2) { val impl = composer as ComposerImpl; if (impl.isSkipping()) { impl.skipToGroupEnd(); return } }; val filled = androidx.compose.foundation.layout.d.g(modifier); val contentPadding = ButtonStyles.CONTENT_PADDING; val colors = ButtonStyles.colors(ColorPalette.BASE_COLOR, 0L, 0L, composer, 14); val state = target as MutableState<*>; val impl = composer as ComposerImpl; impl.startReplaceableGroup(1157296644); val stateChanged = impl.changed(state); val remembered = impl.rememberedValue(); val action = if (stateChanged || remembered === empty) ComposeUtils.createAction(state, 3, impl) else remembered; impl.end(false); Components.button(action as Function0<Unit>, filled, false, null, colors, null, null, null, null, ButtonLabels.LABEL, impl, 805306416, 492); return }
    // Like variant 9, but the new StateAction is stored with updateRememberedValue, so later
    // recompositions with an unchanged state reuse it.
    4 -> { if ((changed and 0xB) == 2) { val impl = composer as ComposerImpl; if (impl.isSkipping()) { impl.skipToGroupEnd(); return } }; val state = target as MaterialState; val impl = composer as ComposerImpl; impl.startReplaceableGroup(1157296644); val stateChanged = impl.changed(state); var action = impl.rememberedValue(); if (stateChanged || action === empty) { action = StateAction(state, 2); impl.updateRememberedValue(action) }; impl.end(false); CoroutineLauncher.button(action as Function0<Unit>, null, false, null, null, MaterialLambdas.CONTENT, impl, 196608, 30); return }
    else -> { ParcelReader.render(target as NavigationHelper, composer, ChangedFlags.update(flags or 1)); return } } } }
