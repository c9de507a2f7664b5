/*
 * Packs six composable bodies into one two-argument function object, chosen by kind 0 to 5.
 * Constructors store their arguments in the shared slots modifier, callback, holder, viewModel,
 * context and state in a per-kind order, and render casts each slot back by kind. The slot names
 * therefore say nothing about what a slot holds, and every constructor must stay in step with its
 * branch. invoke forwards a composer and an Int to render. Kinds 1 to 4 forward to outside
 * functions. Kind 0 keeps its transform, enter, exit, z-index and target data in values read back
 * through the composer's E() and builds each one only when E() returns the sentinel. Kind 5 builds
 * a TagScreen from string resources and a TripLogsEventsViewModel.
 */
package com.raltevo.android.vhbuildertools.layoutui

import android.content.Context
import com.raltevo.android.vhbuildertools.callbacks.ActionLambda
import com.raltevo.android.vhbuildertools.helpers.TextHolder
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.lambdas.v1
import com.raltevo.android.vhbuildertools.v1.u0
import com.raltevo.android.vhbuildertools.config2.o4
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

// One class for several composable bodies; kind selects which captured call runs.
class ScreenContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: Any?,
    @JvmField val callback: Any?,
    @JvmField val holder: Any?,
    @JvmField val flags: Int,
    @JvmField val viewModel: Any?,
    @JvmField val context: Any?,
    @JvmField val state: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Kind 5 puts filterLabel in modifier, onBack in callback, filterState in holder and clipboard
    // in state; the view model and context stay in their matching slots.
    constructor(
        filterLabel: n3<*>?,
        onBack: Function0<*>?,
        filterState: h1<Any?>?,
        flags: Int,
        viewModel: TripLogsEventsViewModel?,
        context: Context?,
        clipboard: com.raltevo.android.vhbuildertools.w1.m1?
    ) : this(5, filterLabel, onBack, filterState, flags, viewModel, context, clipboard)

    // Kind 1 puts transition in callback, enter in holder, exit in viewModel, content in context
    // and transformFactory in state.
    constructor(
        transition: v1?,
        transformFactory: Function1<*, *>?,
        modifier: com.raltevo.android.vhbuildertools.a1.m?,
        enter: y0?,
        exit: z0?,
        content: Function3<*, *, *, *>?,
        flags: Int
    ) : this(1, modifier, transition, enter, flags, exit, content, transformFactory)

    // Kind 2 puts lambda in callback, and first to fifth fill modifier, holder, viewModel, context
    // and state, which is the order they reach e().
    constructor(
        lambda: com.raltevo.android.vhbuildertools.w0.n?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        flags: Int
    ) : this(2, first, lambda, second, flags, third, fourth, fifth)

    // Kind 0 puts target in modifier, transition in callback, scope in holder, stateHolder in
    // viewModel, content in context and transformFactory in state.
    constructor(
        target: Any?,
        transition: v1?,
        scope: s?,
        stateHolder: com.raltevo.android.vhbuildertools.y0.v?,
        content: Function4<*, *, *, *, *>?,
        flags: Int,
        transformFactory: Function1<*, *>?
    ) : this(0, target, transition, scope, flags, stateHolder, content, transformFactory)

    // Serves kinds 3 and 4, whose branches read the same slots as different types: first is a
    // LoginViewModel for kind 3 but a z4.v for kind 4, second is a Function0 or a HomeViewModel,
    // and third is a z4.v or a String.
    constructor(
        first: Any?,
        second: Any?,
        devicesViewModel: DevicesViewModel?,
        action: Function0<*>?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        kind: Int
    ) : this(kind, first, second, devicesViewModel, flags, action, third, fourth)

    fun render(composer: com.raltevo.android.vhbuildertools.o0.k?, changed: Int) {
        // This sentinel is compared by identity with the values read through E(); a match means
        // nothing is stored yet, so the value has to be built.
        val empty = com.raltevo.android.vhbuildertools.io.k.M
        when (kind) {
            0 -> {
                // The same early exit as in kind 5: if changed masked with 0xb equals 2 and C()
                // returns true, O() is called and the body is skipped.
                if ((changed and 0xb) == 2) {
                    val skippable = composer as p
                    if (skippable.C()) {
                        skippable.O()
                        return
                    }
                }
                val transition = callback as v1
                val isTarget: Any = modifier == transition.d()
                val transformFactory = state as Function1<Any?, Any?>
                val scope = holder as s
                val composerImpl = composer as p
                composerImpl.U(1157296644)
                val targetChanged = composerImpl.g(isTarget)
                var rememberedTransform = composerImpl.E()
                // transformFactory runs on the scope only when g(isTarget) returns true or E()
                // gives the sentinel; otherwise the stored transform is reused.
                if (targetChanged || rememberedTransform === empty) {
                    rememberedTransform = transformFactory.invoke(scope) as i0
                    composerImpl.g0(rememberedTransform)
                }
                composerImpl.u(false)
                val contentTransform = rememberedTransform as i0
                val target = modifier
                val stateHolder = viewModel as com.raltevo.android.vhbuildertools.y0.v
                val content = context as Function4<Any?, Any?, Any?, Any?, Any?>
                // Keeps the flags bits 0xe and 0x70000 and always sets 0x1200; for example, flags
                // 0x10006 becomes 0x11206.
                val contentFlags = (flags and 0xe) or 0x1200 or (0x70000 and flags)
                // enter, exit and the z-index below are created only when their stored value is
                // the sentinel, so a later change to contentTransform does not rebuild them; only
                // the state updates further down change enter and exit.
                var rememberedEnter = com.raltevo.android.vhbuildertools.qn.f.h(composerImpl, -423710595, -492369756)
                if (rememberedEnter === empty) {
                    rememberedEnter = com.raltevo.android.vhbuildertools.v9.n0.H0(contentTransform.a_3)
                    composerImpl.g0(rememberedEnter)
                }
                composerImpl.u(false)
                val enter = rememberedEnter as h1<Any?>
                composerImpl.U(-492369756)
                var rememberedExit = composerImpl.E()
                if (rememberedExit === empty) {
                    rememberedExit = com.raltevo.android.vhbuildertools.v9.n0.H0(z0.b)
                    composerImpl.g0(rememberedExit)
                }
                composerImpl.u(false)
                val exit = rememberedExit as h1<Any?>
                composerImpl.U(-492369756)
                var rememberedZIndex = composerImpl.E()
                if (rememberedZIndex === empty) {
                    // Read from contentTransform.c only on first creation, so the z-index keeps
                    // that first value afterwards.
                    rememberedZIndex = contentTransform.c.c()
                    composerImpl.g0(rememberedZIndex)
                }
                composerImpl.u(false)
                val zIndex = (rememberedZIndex as Number).toFloat()
                val isCurrentTarget = transition.d() == target
                // When transition.d() equals transition.b(), both holders are reset to y0.b and
                // z0.b. Otherwise only the side matching this target changes, and only while it
                // still holds its reset value. enter takes contentTransform.a_3 for the current
                // target and exit takes contentTransform.b for any other, so each is set at most
                // once until the next reset.
                if (transition.d() == transition.b()) {
                    val idle = y0.b
                    o.a_3
                    enter.value = idle
                    exit.value = z0.b
                } else if (isCurrentTarget) {
                    o.a_3
                    if ((enter.value as y0) == y0.b) {
                        enter.value = (enter.value as y0).c(contentTransform.a_3)
                    }
                } else {
                    o.a_3
                    if ((exit.value as z0) == z0.b) {
                        exit.value = (exit.value as z0).c(contentTransform.b)
                    }
                }
                composerImpl.U(-492369756)
                var rememberedTargetData = composerImpl.E()
                if (rememberedTargetData === empty) {
                    // Target data is built from target the first time and reused on later runs.
                    rememberedTargetData = r(target)
                    composerImpl.g0(rememberedTargetData)
                }
                composerImpl.u(false)
                val targetData = rememberedTargetData as r
                val enterValue = enter.value as y0
                val exitValue = exit.value as z0
                // a1.j.b stays as extra when neither map below has an entry for the key.
                var extra: com.raltevo.android.vhbuildertools.a1.m = com.raltevo.android.vhbuildertools.a1.j.b
                // zIndex is applied through h(), and targetData is chained after it.
                val layoutModifier = androidx.compose.ui.layout.a.i(extra, h(zIndex)).d(targetData)
                // For the current target, enter's map is searched first with exit's as fallback;
                // for any other target the order is reversed.
                if (isCurrentTarget) {
                    val currentEnter = enter.value as y0
                    androidx.compose.animation.c.a_3
                    val key = o.a_3
                    val found = currentEnter.a.f.get(key) as u0?
                    if (found == null) {
                        val fallback = (exit.value as z0).a.f.get(key) as u0?
                        if (fallback != null) {
                            extra = fallback
                        }
                    } else {
                        extra = found
                    }
                } else {
                    val currentExit = exit.value as z0
                    androidx.compose.animation.c.a_3
                    val key = o.a_3
                    val found = currentExit.a.f.get(key) as u0?
                    if (found != null) {
                        extra = found
                    } else {
                        val fallback = (enter.value as y0).a.f.get(key) as u0?
                        if (fallback != null) {
                            extra = fallback
                        }
                    }
                }
                val contentModifier = layoutModifier.d(extra)
                // i() receives whether this is the current target, together with scope and
                // transition.
                val sizeTransform = i(isCurrentTarget, scope, transition)
                // Content is wrapped through o4.s around m() with stateHolder, target, scope,
                // content and contentFlags; the call itself gets only contentFlags' 0xe bits, with
                // 0xc00000 set.
                com.raltevo.android.vhbuildertools.ln.n0.a(
                    transition, j(target, 0), contentModifier, enterValue, exitValue, k(exit), sizeTransform,
                    o4.s(composerImpl, -1356353907, m(stateHolder, target, scope, content, contentFlags, 0)),
                    composerImpl, (contentFlags and 0xe) or 0xc00000, 0
                )
                composerImpl.u(false)
            }
            1 -> com.raltevo.android.vhbuildertools.ln.n0.d(
                callback as v1,
                state as Function1<Any?, Any?>,
                modifier as com.raltevo.android.vhbuildertools.a1.m,
                holder as y0,
                viewModel as z0,
                context as Function3<Any?, Any?, Any?, Any?>,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            // Unlike the other forwarding kinds, the lowest bit is set on D's result rather than
            // on flags before the call.
            2 -> (callback as com.raltevo.android.vhbuildertools.w0.n).e(
                modifier, holder, viewModel, context, state, composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags) or 1
            )
            3 -> com.raltevo.android.vhbuildertools.k9.a.k(
                modifier as LoginViewModel,
                callback as Function0<Any?>,
                holder as DevicesViewModel,
                viewModel as Function0<Any?>,
                context as com.raltevo.android.vhbuildertools.z4.v,
                state as Function0<Any?>,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            4 -> com.raltevo.android.vhbuildertools.v1.d1.q(
                modifier as com.raltevo.android.vhbuildertools.z4.v,
                callback as HomeViewModel,
                holder as DevicesViewModel,
                viewModel as Function0<Any?>,
                context as String,
                state as com.raltevo.android.vhbuildertools.y.x0,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            else -> {
                if ((changed and 0xb) == 2) {
                    val skippable = composer as p
                    if (skippable.C()) {
                        skippable.O()
                        return
                    }
                }
                // The back label, back icon and title strings are read through the composer on
                // every run that is not skipped.
                val back = TextHolder.getResourceString(R.string.back_button, composer)
                val backIcon = o4.U(R.drawable.ic_back_button, composer)
                val title = TextHolder.getResourceString(R.string.trip_logs_events, composer)
                val copyTripId = TextHolder.getResourceString(R.string.copy_trip_id, composer)
                // The label's current value is appended directly after the filters text with no
                // separator; a value that is not a String throws ClassCastException.
                val filters = TextHolder.getResourceString(R.string.filters, composer) + ((modifier as n3<*>).value as String)
                val onBack = callback as Function0<Any?>
                // The copy action is built from the view model, context and clipboard, with 13
                // passed to ActionLambda as given.
                val onCopy = ActionLambda(
                    viewModel as TripLogsEventsViewModel,
                    context as Context,
                    state as com.raltevo.android.vhbuildertools.w1.m1,
                    13
                )
                val filterState = holder as h1<Any?>
                val composerImpl = composer as p
                composerImpl.U(1157296644)
                // The filters opener is rebuilt by qn.f.e from filterState when g(filterState)
                // returns true or E() gives the sentinel; otherwise the stored value is reused.
                val stateChanged = composerImpl.g(filterState)
                val remembered = composerImpl.E()
                val onOpenFilters = if (stateChanged || remembered === empty) {
                    com.raltevo.android.vhbuildertools.qn.f.e(filterState, 28, composerImpl)
                } else {
                    remembered
                }
                composerImpl.u(false)
                // flags bits 0x70 move to 0xe000 in the final flags argument, so flags 0x30 gives
                // 0x6000; the second argument is null and the trailing 2 is passed unchanged.
                TextHolder.TagScreen(
                    title, null, back, copyTripId, onBack, onCopy, filters, onOpenFilters as Function0<Any?>, backIcon,
                    composerImpl, (flags shl 9) and 0xe000, 2
                )
            }
        }
    }

    // Every kind takes the same route: p2 must be a Number, or the cast throws ClassCastException;
    // the result is always Unit.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
            2 -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
            4 -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
