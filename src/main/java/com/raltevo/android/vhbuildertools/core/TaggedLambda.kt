/*
 * A single collector class whose kind picks which branch of e handles each value, with first and
 * second recast per branch, so constructor arguments of the wrong type make the cast throw. emit
 * hands each value and the caller's continuation to e. Kinds 0, 4 and 5 emit downstream and pass
 * COROUTINE_SUSPENDED up, and kind 1 may do the same via source.f. Kinds 2, 3 and the fallback
 * never use the continuation and always return Unit. FlowWrapper builds kinds 0 and 4.
 */
package com.raltevo.android.vhbuildertools.core

import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.STSpeedEvent
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import eu.obvavik.lsdk.utils.ConverterUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.raltevo.android.vhbuildertools.on.e
import com.raltevo.android.vhbuildertools.f1.a
import com.raltevo.android.vhbuildertools.f1.d
import com.raltevo.android.vhbuildertools.t.e
import com.raltevo.android.vhbuildertools.t.f
import com.raltevo.android.vhbuildertools.x.a
import com.raltevo.android.vhbuildertools.l0.a
import com.raltevo.android.vhbuildertools.l0.b
import com.raltevo.android.vhbuildertools.l0.c
import com.raltevo.android.vhbuildertools.a6.e
import com.raltevo.android.vhbuildertools.j4.a

class TaggedLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : com.raltevo.android.vhbuildertools.on.h<Any?> {
    override suspend fun emit(value: Any?) = suspendCoroutineUninterceptedOrReturn<Unit> { e(value, it) }

    @Suppress("UNCHECKED_CAST")
    fun e(value: Any?, continuation: Continuation<*>): Any? {
        when (kind) {
            0 -> {
                // Kind 0 derives the location with the service's serializer, and builds a speed
                // event only when both speed and speedAccuracy are present; otherwise null is
                // emitted downstream.
                val event = value as LsdkEvent
                val location = with(ConverterUtils) { event.convertToLsdkLocation((second as LsdkSensingService).serializer) }
                val speedEvent = if (location.speed != null && location.speedAccuracy != null) {
                    STSpeedEvent(
                        event.eventDatetime,
                        location.speed!!.toFloat(),
                        location.speedAccuracy!!.toFloat(),
                    )
                } else {
                    null
                }
                val emitted = (first as com.raltevo.android.vhbuildertools.on.h<Any?>).e(speedEvent, continuation)
                return if (emitted !== COROUTINE_SUSPENDED) Unit else emitted
            }
            1 -> {
                val updated = (value as com.raltevo.android.vhbuildertools.f1.d).a
                val source = first as com.raltevo.android.vhbuildertools.t.d
                val current = (source.e() as com.raltevo.android.vhbuildertools.f1.d).a
                // When current and updated both pass d1.h1 and their f1.d.d values differ, h0.g0
                // is handed to e6.f.J0 on the scope in second and the call returns at once.
                // Otherwise source.f runs inline on offsetOf(updated), and its suspension is
                // passed up.
                if (com.raltevo.android.vhbuildertools.v1.d1.h1(current) &&
                    com.raltevo.android.vhbuildertools.v1.d1.h1(updated) &&
                    com.raltevo.android.vhbuildertools.f1.d.d(current) != com.raltevo.android.vhbuildertools.f1.d.d(updated)
                ) {
                    com.raltevo.android.vhbuildertools.e6.f.J0(
                        second as com.raltevo.android.vhbuildertools.ln.i0,
                        null,
                        null,
                        com.raltevo.android.vhbuildertools.h0.g0(source, updated, null),
                        3,
                    )
                } else {
                    val snapped = source.f(com.raltevo.android.vhbuildertools.f1.offsetOf(updated), continuation)
                    if (snapped === COROUTINE_SUSPENDED) {
                        return snapped
                    }
                }
                return Unit
            }
            2 -> {
                val intent = value as com.raltevo.android.vhbuildertools.x.k
                val store = first as com.raltevo.android.vhbuildertools.l0.u
                val scope = second as com.raltevo.android.vhbuildertools.ln.i0
                // x.o goes to store.d with the scope, and x.p and x.n hand their a to store.f. The
                // remaining types fall into the stack handling on sm.d_3 below.
                when (intent) {
                    is com.raltevo.android.vhbuildertools.x.o -> store.d(intent, scope)
                    is com.raltevo.android.vhbuildertools.x.p -> store.f(intent.a)
                    is com.raltevo.android.vhbuildertools.x.n -> store.f(intent.a)
                    else -> {
                        val sm = store.H
                        val list = sm.d_3 as MutableList<Any?>
                        // x.h, x.d and x.b push the intent itself. x.i, x.e, x.c and x.a remove
                        // the first element equal to their a, so a removal matches only if a is
                        // the exact pushed entry. Any other type returns without touching the
                        // list.
                        when (intent) {
                            is com.raltevo.android.vhbuildertools.x.h -> list += intent
                            is com.raltevo.android.vhbuildertools.x.i -> list -= intent.a
                            is com.raltevo.android.vhbuildertools.x.d -> list += intent
                            is com.raltevo.android.vhbuildertools.x.e -> list -= intent.a
                            is com.raltevo.android.vhbuildertools.x.b -> list += intent
                            is com.raltevo.android.vhbuildertools.x.c -> list -= intent.a
                            is com.raltevo.android.vhbuildertools.x.a -> list -= intent.a
                            else -> return Unit
                        }
                        // Nothing further runs unless the new top differs from the last handled
                        // top in sm.e_3. Removing a non-top entry, or one of two duplicate tops,
                        // therefore changes nothing.
                        val after = list.lastOrNull() as com.raltevo.android.vhbuildertools.x.k?
                        if (sm.e_3 != after) {
                            val latest = sm.b as com.raltevo.android.vhbuildertools.o0.n3<*>
                            // The start value is the current l0.h's c, b or a for an x.h, x.d or
                            // x.b push. Removals use 0f, and that value reaches l0.y when a
                            // removal reveals an older entry.
                            val canada = when (intent) {
                                is com.raltevo.android.vhbuildertools.x.h -> (latest.value as com.raltevo.android.vhbuildertools.l0.h).c
                                is com.raltevo.android.vhbuildertools.x.d -> (latest.value as com.raltevo.android.vhbuildertools.l0.h).b
                                is com.raltevo.android.vhbuildertools.x.b -> (latest.value as com.raltevo.android.vhbuildertools.l0.h).a
                                else -> 0f
                            }
                            // The spec follows the new top, not the intent: a top of x.d or x.b
                            // gets t.z1(45, t.b0.d, 2), and x.h or anything else gets l0.v.a.
                            val parksSpec = when (after) {
                                is com.raltevo.android.vhbuildertools.x.h -> com.raltevo.android.vhbuildertools.l0.v.a
                                is com.raltevo.android.vhbuildertools.x.d -> com.raltevo.android.vhbuildertools.t.z1(45, com.raltevo.android.vhbuildertools.t.b0.d, 2)
                                is com.raltevo.android.vhbuildertools.x.b -> com.raltevo.android.vhbuildertools.t.z1(45, com.raltevo.android.vhbuildertools.t.b0.d, 2)
                                else -> com.raltevo.android.vhbuildertools.l0.v.a
                            }
                            // Example: on an empty stack, an x.h push makes after that entry while
                            // sm.e_3 is null, so l0.y runs with the l0.h's c and l0.v.a. A
                            // matching x.i then empties the list, after is null and the else
                            // branch starts l0.z.
                            if (after != null) {
                                com.raltevo.android.vhbuildertools.e6.f.J0(
                                    scope,
                                    null,
                                    null,
                                    com.raltevo.android.vhbuildertools.l0.y(sm, canada, parksSpec, null),
                                    3,
                                )
                            } else {
                                val drop = sm.e_3
                                // The spec here follows the entry that just left the top:
                                // t.z1(150, t.b0.d, 2) for an x.b, and l0.v.a for any other.
                                val prior = when {
                                    drop is com.raltevo.android.vhbuildertools.x.h -> com.raltevo.android.vhbuildertools.l0.v.a
                                    drop is com.raltevo.android.vhbuildertools.x.d -> com.raltevo.android.vhbuildertools.l0.v.a
                                    drop is com.raltevo.android.vhbuildertools.x.b -> com.raltevo.android.vhbuildertools.t.z1(150, com.raltevo.android.vhbuildertools.t.b0.d, 2)
                                    else -> com.raltevo.android.vhbuildertools.l0.v.a
                                }
                                com.raltevo.android.vhbuildertools.e6.f.J0(
                                    scope,
                                    null,
                                    null,
                                    com.raltevo.android.vhbuildertools.l0.z(sm, prior, null),
                                    3,
                                )
                            }
                            // Recorded last, so the next intent compares against the top whose
                            // change was just handled.
                            sm.e_3 = after
                        }
                    }
                }
                return Unit
            }
            3 -> {
                // Kind 3 forwards the decision to first.e with second and never suspends.
                val decision = value as com.raltevo.android.vhbuildertools.a6.c
                (first as com.raltevo.android.vhbuildertools.a6.e).e(second as com.raltevo.android.vhbuildertools.e6.r, decision)
                return Unit
            }
            4 -> {
                val flowCollector = first as com.raltevo.android.vhbuildertools.on.h<Any?>
                val json = value as com.raltevo.android.vhbuildertools.j4.f
                // Kind 4 requires the value's a lookup under v9.t4.n to be a String or null, or
                // the cast throws; zc.p's result is emitted downstream.
                val configuration = com.raltevo.android.vhbuildertools.zc.p(json.a(com.raltevo.android.vhbuildertools.v9.t4.n) as String?)
                val emitted = flowCollector.e(configuration, continuation)
                return if (emitted !== COROUTINE_SUSPENDED) Unit else emitted
            }
            5 -> {
                val flowCollector = first as com.raltevo.android.vhbuildertools.on.h<Any?>
                val events = value as List<LsdkEvent>
                // Kind 5 converts the whole event list on each emission with the view model's
                // serializer and emits the converted list.
                val converted = ConverterUtils.convertToLsdkLocations(events, (second as LsdkTripViewModel).serializer)
                val emitted = flowCollector.e(converted, continuation)
                return if (emitted !== COROUTINE_SUSPENDED) Unit else emitted
            }
            else -> {
                // Fallback for every other kind: null is ignored, and a string already discovered
                // or listed in second is skipped, so each new tag is added once.
                val incoming = value as String?
                if (incoming != null) {
                    val viewModel = first as TagViewModel
                    val known = second as List<*>
                    if (!viewModel.discoveredTags.contains(incoming) && !known.contains(incoming)) {
                        viewModel.discoveredTags += incoming
                        // Selection goes to the first discovered tag, not the new one: with [A]
                        // discovered, receiving B gives [A, B] and selects A.
                        viewModel.selectedTag.value = viewModel.discoveredTags.first()
                    }
                }
                return Unit
            }
        }
    }
}
