/*
 * Implements a two-argument function whose behaviour is fixed at construction by `kind`, with
 * `captured` as the object each branch works on. `invoke` casts both arguments and either handles
 * the kind inline (3, 4, 5, 9, 11, 17) or forwards to one of three helpers: kinds 0–2 go to
 * `calculateOffset`, kinds 6–8 go to `addNotification`, and kinds 10, 12–16, 18, 19 and every
 * value outside 0–19 go to `composeContent`. Each branch casts `captured` to a different type, so
 * a `captured` that does not match its `kind` fails with a ClassCastException at the first cast.
 * The class keeps no mutable state of its own; any shared state lives in the captured objects.
 */
package com.raltevo.android.vhbuildertools.lambdas2

import com.raltevo.android.vhbuildertools.o0.a2
import com.raltevo.android.vhbuildertools.o0.h2
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.config2.t4
import com.raltevo.android.vhbuildertools.lambda2.v2
import eu.obvavik.lsdk.sampleapp.network.model.tag.LocalStats
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import it.nornevel.tag.R
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposeLambdaDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Draws the content for one kind. `changed` is the bit mask passed as the second `invoke`
    // argument. Every branch first runs the same skip test before emitting anything.
    fun composeContent(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        // Read once before the `when`; only kind 12 and the else branch use these two values, both
        // to build their column.
        val startAlignment = com.raltevo.android.vhbuildertools.uo.c.W
        val modifierCompanion = com.raltevo.android.vhbuildertools.a1.j.b
        when (kind) {
            // Kind 10 only forwards the composer to `captured.a` with the fixed value 8.
            10 -> {
                // Skips when nothing changed since the last composition
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                (captured as com.raltevo.android.vhbuildertools.w1.a).a(composer, 8)
            }
            12 -> {
                // `changed and 0b1011` equals 0b0010 only when bit 1 is set and bits 0 and 3 are
                // clear. For example, changed = 2 gives 2 and may skip, while changed = 3 or
                // changed = 10 does not. Even then, the skip happens only when `C()` on the
                // composer also returns true.
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // The captured details object supplies every row below: `c` for trip id, `b` for
                // event type, `d` for detail, `e` for whether an extra row appears, and `a_3` for
                // the timestamp.
                val reportNotificationDetails = captured as com.raltevo.android.vhbuildertools.lj.b
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                // Column layout node
                composerImpl.U(-483455358)
                // The column's measure policy is built from `y.k.c` and the start alignment read
                // at the top of the method. It is later handed to `W0` together with `v1.h.f`.
                val columnMeasurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    startAlignment,
                    composerImpl
                )
                composerImpl.U(-1323940314)
                // The hash is read before any node work, so the comparison at the check below uses
                // the value from the start of this column.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val skippableContent = androidx.compose.ui.layout.a.l(modifierCompanion)
                // If the composer's `a_3` is not an `o0.d`, the branch calls `D()` and then
                // throws. Execution never continues past this check with a different applier type.
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                // The `O` flag chooses between `n(nodeFactory)` and `i0()`. The same flag also
                // forces the key-hash call below.
                if (composerImpl.O) composerImpl.n(nodeFactory)
                else composerImpl.i0()
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    columnMeasurePolicy,
                    com.raltevo.android.vhbuildertools.v1.h.f
                )
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    localMap,
                    com.raltevo.android.vhbuildertools.v1.h.e
                )
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                // `qn.f.s` runs when `O` is set or when `E()` differs from the hash read above;
                // otherwise the stored hash is left alone.
                if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // Passes the skippable content from `layout.a.l(modifierCompanion)` together with
                // the group key; the rows below follow this call.
                com.raltevo.android.vhbuildertools.x8.a.e(composerImpl, skippableContent, composerImpl, 0, 2058660585)
                // The first and last rows pass an explicit `yh.o0` value (Top here, Bottom for the
                // date) with trailing ints 384 and 24. The middle rows pass null with 0 and 28, so
                // the trailing pair changes along with which optional arguments are given.
                t4.e(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.trip_id, composerImpl),
                    reportNotificationDetails.c,
                    com.raltevo.android.vhbuildertools.yh.o0.Top,
                    0, 0, composerImpl, 384, 24
                )
                t4.e(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.event_type, composerImpl),
                    reportNotificationDetails.b,
                    null, 0, 0, composerImpl, 0, 28
                )
                val detailLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.detail, composerImpl)
                val detail = reportNotificationDetails.d
                // A null detail is shown as an empty string. This row alone passes 2 and 4 with
                // its own trailing pair.
                t4.e(detailLabel, detail ?: "", null, 2, 4, composerImpl, 27648, 4)
                // This `U` call and the `u(false)` after the `if` bracket the optional row. The
                // calls around it are therefore the same whether or not `e` is null.
                composerImpl.U(-916984496)
                if (reportNotificationDetails.e != null) {
                    // The row's value is the fixed `click_for_extra` string, not the contents of
                    // `e`; `e` only decides whether the row appears.
                    t4.e(
                        com.raltevo.android.vhbuildertools.jo.d.C1(R.string.extra, composerImpl),
                        com.raltevo.android.vhbuildertools.jo.d.C1(R.string.click_for_extra, composerImpl),
                        null, 0, 0, composerImpl, 0, 28
                    )
                }
                composerImpl.u(false)
                val dateLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.date_and_time, composerImpl)
                val timestamp = reportNotificationDetails.a_3
                // A new formatter is created on every pass through this branch. It renders
                // day/month/four-digit year, a dash, then 24-hour hours:minutes, using Italian
                // locale rules.
                val pattern: Format = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
                val dateText = if (timestamp != null) {
                    // `Format.format` accepts a Date or a Number of epoch milliseconds. Any other
                    // object makes it throw, and the catch turns that into "N.D.", the same text
                    // shown for a null timestamp.
                    try {
                        pattern.format(timestamp)
                    } catch (e: Exception) {
                        "N.D."
                    }
                } else {
                    "N.D."
                }
                t4.e(dateLabel, dateText, com.raltevo.android.vhbuildertools.yh.o0.Bottom, 0, 0, composerImpl, 384, 24)
                // The same closing call ends the else branch's column; it comes only after every
                // row has been emitted.
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
            }
            13 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Kind 13 wraps `captured` with `a5.p(..., 1)` and hands it to `v9.n0.m`, leaving
                // the other arguments null or false.
                com.raltevo.android.vhbuildertools.v9.n0.m(
                    null,
                    com.raltevo.android.vhbuildertools.a5.p(captured as com.raltevo.android.vhbuildertools.z4.k0, 1),
                    null, false, composer, 0, 13
                )
            }
            14 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Kind 14 follows the same pattern through `z4.t(..., 2)` and `v9.n0.n`.
                com.raltevo.android.vhbuildertools.v9.n0.n(
                    null, null,
                    com.raltevo.android.vhbuildertools.z4.t(captured as com.raltevo.android.vhbuildertools.z4.v, 2),
                    composer, 0, 3
                )
            }
            15 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Both percentages are converted to Float. A null `traveledHours` is drawn as 0.0f
                // rather than being skipped.
                val localStats = captured as LocalStats
                com.raltevo.android.vhbuildertools.jo.d.S(
                    localStats.connectedPercentage.toFloat(),
                    localStats.notConnectedPercentage.toFloat(),
                    localStats.traveledHours?.toFloat() ?: 0.0f,
                    composer,
                    0
                )
            }
            16 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Kind 16 emits two `v9.n0.w` items, each pairing an `oi` value with a `qk.b`
                // value. `e6.f.u`, `w` and `z` are called with the same `dimens` between and after
                // the items.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.b.c,
                    com.raltevo.android.vhbuildertools.qk.b.a_3,
                    composer,
                    54
                )
                val dimens = com.raltevo.android.vhbuildertools.yh.u0.a
                com.raltevo.android.vhbuildertools.e6.f.u(dimens, composer, 6)
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.d.a_3,
                    com.raltevo.android.vhbuildertools.qk.b.b,
                    composer,
                    54
                )
                com.raltevo.android.vhbuildertools.e6.f.w(dimens, composer, 6)
                // The contact_us entry receives `mi.g0(captured, 1)` built from the captured `v2`.
                // Only this argument depends on `captured`.
                com.raltevo.android.vhbuildertools.jo.d.N(
                    null,
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.contact_us, composer),
                    null,
                    0L,
                    false,
                    com.raltevo.android.vhbuildertools.mi.g0(captured as v2, 1),
                    composer,
                    0,
                    29
                )
                com.raltevo.android.vhbuildertools.e6.f.z(dimens, composer, 6)
            }
            18 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Kind 18 passes the captured settings view model straight through with the value
                // 8.
                com.raltevo.android.vhbuildertools.jo.d.Z(captured as LsdkSettingsViewModel, composer, 8)
            }
            19 -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Kind 19 does the same with the captured tag view model.
                com.raltevo.android.vhbuildertools.v1.d1.H(captured as TagViewModel, composer, 8)
            }
            else -> {
                if ((changed and 0b1011) == 0b0010 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                    return
                }
                // Reached for any kind not listed above. Through `invoke` that means any kind
                // outside 0–19, and a direct call with any other kind lands here as well.
                val exampleSerial = captured as com.raltevo.android.vhbuildertools.j1.b
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                // Column layout node
                composerImpl.U(-483455358)
                // The column setup from here to the `x8.a.e` call repeats kind 12's steps, in the
                // same order and with the same checks.
                val columnMeasurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    startAlignment,
                    composerImpl
                )
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val skippableContent = androidx.compose.ui.layout.a.l(modifierCompanion)
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) composerImpl.n(nodeFactory)
                else composerImpl.i0()
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    columnMeasurePolicy,
                    com.raltevo.android.vhbuildertools.v1.h.f
                )
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    composerImpl,
                    localMap,
                    com.raltevo.android.vhbuildertools.v1.h.e
                )
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                if (composerImpl.O || composerImpl.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(composerImpl, skippableContent, composerImpl, 0, 2058660585)
                val contentScale = com.raltevo.android.vhbuildertools.s4.l1.K
                val fillModifier = androidx.compose.foundation.layout.d.g(modifierCompanion)
                val dimens = com.raltevo.android.vhbuildertools.yh.u0.a
                val edgePadding = com.raltevo.android.vhbuildertools.yh.u0.h
                // Draws `exampleSerial` with the description "serialExample". The filled modifier
                // goes through `layout.a.o` with `edgePadding` twice, then `u0.o` and 0.0f, and
                // `l1.K` is passed as the content scale.
                androidx.compose.foundation.a.c(
                    exampleSerial,
                    "serialExample",
                    androidx.compose.foundation.layout.a.o(
                        fillModifier,
                        edgePadding,
                        edgePadding,
                        com.raltevo.android.vhbuildertools.yh.u0.o,
                        0.0f,
                        8
                    ),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composerImpl,
                    24632,
                    104
                )
                com.raltevo.android.vhbuildertools.e6.f.E(dimens, composerImpl, 6)
                // After the `E` spacing call, `oi.h.a_3.c` is given `ol.g.b_3`; then the shared
                // closing call ends the column.
                com.raltevo.android.vhbuildertools.oi.h.a_3.c(com.raltevo.android.vhbuildertools.ol.g.b_3, composerImpl, 6)
                com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
            }
        }
    }

    // Delivers one changed set to the captured object chosen by kind. Through `invoke`, this runs
    // for kinds 6, 7 and 8.
    fun addNotification(set: Set<*>) {
        // Declared outside the lock so that a continuation taken inside it can be resumed after
        // the lock is released.
        var continuation: Continuation<Unit>? = null
        when (kind) {
            6 -> {
                val state = captured as h2
                synchronized(state.b_3) {
                    // Enum `compareTo` compares ordinals. The set is recorded only when the
                    // state's current value is `Idle` or a constant declared after it; earlier
                    // values drop the set.
                    if ((state.r.value as a2).compareTo(a2.Idle) >= 0) {
                        state.g.d(set)
                        continuation = state.u()
                    }
                }
                // Resuming outside `synchronized` means code run by the continuation does not
                // execute while `state.b_3` is held. When `u()` returns null, nothing is resumed.
                continuation?.resumeWith(Result.success(Unit))
            }
            7 -> {
                (captured as com.raltevo.android.vhbuildertools.nn.m).p(set)
            }
            else -> {
                // The else branch uses `observer.b` as a pending slot holding null, a single Set,
                // or a List of Sets.
                val observer = captured as com.raltevo.android.vhbuildertools.y0.b0
                var succeeded: Boolean
                // Appends the changed set to the pending changes atomically
                do {
                    val previous = observer.b
                    val pre = previous.get()
                    succeeded = true
                    // Each new set is merged without mutating the old value. For example, with
                    // empty → A the slot holds A; adding B gives [A, B]; adding C gives [A, B, C].
                    // A value of any other type calls `q.c` and throws.
                    val new: Collection<*> = if (pre == null) {
                        set
                    } else if (pre is Set<*>) {
                        listOf(pre, set)
                    } else {
                        if (pre !is List<*>) {
                            com.raltevo.android.vhbuildertools.o0.q.c("Unexpected notification")
                            throw NullPointerException()
                        }
                        pre + listOf(set)
                    }
                    // The inner loop retries only while the slot still holds `pre`. Once another
                    // thread has replaced it, the outer loop rebuilds `new` from the fresh value,
                    // so a concurrent set is not overwritten.
                    while (!previous.compareAndSet(pre, new)) {
                        if (previous.get() !== pre) {
                            succeeded = false
                            break
                        }
                    }
                } while (!succeeded)
                // Only when `b0.a(observer)` is true is a drain built with `t.l0(observer, 15)`
                // and passed to `observer.a`. Otherwise the sets stay queued in the slot.
                if (com.raltevo.android.vhbuildertools.y0.b0.a(observer)) {
                    val drainChanges = com.raltevo.android.vhbuildertools.t.l0(observer, 15)
                    observer.a.invoke(drainChanges)
                }
            }
        }
    }

    // `l` is a packed Long that each kind unpacks differently, and the result is packed again by
    // `o4.b(x, y)`.
    fun calculateOffset(l: Long, l2: com.raltevo.android.vhbuildertools.p2.l): Long {
        when (kind) {
            0 -> {
                val alignment = captured as com.raltevo.android.vhbuildertools.a1.b
                val height = com.raltevo.android.vhbuildertools.p2.k.b(l)
                // Kind 0 fixes x at 0 and gets y from the alignment's `a(0, height)`, where height
                // comes from `p2.k.b(l)`.
                return o4.b(0, (alignment as com.raltevo.android.vhbuildertools.a1.e).a(0, height))
            }
            1 -> {
                // Kind 1 passes the whole packed value and `l2` to a two-axis `a`, so both
                // coordinates come from the alignment.
                return ((captured as com.raltevo.android.vhbuildertools.a1.c) as com.raltevo.android.vhbuildertools.a1.f)
                    .a(0L, l, l2)
            }
            else -> {
                // Kind 2 uses the upper 32 bits as the width, so `(100L shl 32) or 40` gives 100.
                // It passes `l2` to `a` and fixes y at 0.
                return o4.b(
                    ((captured as com.raltevo.android.vhbuildertools.a1.a) as com.raltevo.android.vhbuildertools.a1.d)
                        .a(0, (l shr 32).toInt(), l2),
                    0
                )
            }
        }
    }

    // Entry point for every kind. Arguments that a branch does not use are still cast, so an
    // argument of the wrong type throws before any work is done.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0–2 unwrap the Long `a` from `p1` and wrap the computed offset back in
                // `p2.i`.
                return com.raltevo.android.vhbuildertools.p2.i(
                    calculateOffset((p1 as com.raltevo.android.vhbuildertools.p2.k).a, p2 as com.raltevo.android.vhbuildertools.p2.l)
                )
            }
            1 -> {
                return com.raltevo.android.vhbuildertools.p2.i(
                    calculateOffset((p1 as com.raltevo.android.vhbuildertools.p2.k).a, p2 as com.raltevo.android.vhbuildertools.p2.l)
                )
            }
            2 -> {
                return com.raltevo.android.vhbuildertools.p2.i(
                    calculateOffset((p1 as com.raltevo.android.vhbuildertools.p2.k).a, p2 as com.raltevo.android.vhbuildertools.p2.l)
                )
            }
            // Kind 3 checks both argument types, calls `a0.m0.z` on `captured`, and returns null
            // rather than Unit.
            3 -> {
                p1 as com.raltevo.android.vhbuildertools.x0.e
                (p2 as Number).toLong()
                com.raltevo.android.vhbuildertools.a0.m0.z(captured)
                com.raltevo.android.vhbuildertools.h0.j0.a
                return null
            }
            4 -> {
                p1 as com.raltevo.android.vhbuildertools.q1.t
                // Kind 4 hands only the `a` field of the `f1.d` argument to `captured.f`; `p1` is
                // checked but not read.
                val delta = (p2 as com.raltevo.android.vhbuildertools.f1.d).a
                (captured as com.raltevo.android.vhbuildertools.f0.p1).f(delta)
                return Unit
            }
            5 -> {
                // Kind 5 forwards the first number as a Float to `captured.e.d`; the second number
                // is converted but not used.
                val value = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                (captured as com.raltevo.android.vhbuildertools.k0.n).e.d(value)
                return Unit
            }
            6 -> {
                // Kinds 6–8 differ only in the kind value that `addNotification` switches on; `p2`
                // is type-checked and dropped.
                val set = p1 as Set<*>
                p2 as com.raltevo.android.vhbuildertools.y0.i
                addNotification(set)
                return Unit
            }
            7 -> {
                val set = p1 as Set<*>
                p2 as com.raltevo.android.vhbuildertools.y0.i
                addNotification(set)
                return Unit
            }
            8 -> {
                val set = p1 as Set<*>
                p2 as com.raltevo.android.vhbuildertools.y0.i
                addNotification(set)
                return Unit
            }
            9 -> {
                // Kind 9 combines `element` into `accumulator` through `d`. An `a1.h` element is
                // first replaced by running its `c` with the modifier companion, the captured
                // composer and 0, then passing the result through `e6.f.K0`. Any other element is
                // combined unchanged.
                val accumulator = p1 as com.raltevo.android.vhbuildertools.a1.m
                var element: com.raltevo.android.vhbuildertools.a1.m = p2 as com.raltevo.android.vhbuildertools.a1.k
                if (element is com.raltevo.android.vhbuildertools.a1.h) {
                    val factory = element.c as Function3<
                        com.raltevo.android.vhbuildertools.a1.m,
                        com.raltevo.android.vhbuildertools.o0.k,
                        Int,
                        com.raltevo.android.vhbuildertools.a1.m>
                    val modifierCompanion = com.raltevo.android.vhbuildertools.a1.j.b
                    val composer = captured as com.raltevo.android.vhbuildertools.o0.k
                    element = com.raltevo.android.vhbuildertools.e6.f.K0(
                        composer,
                        factory.invoke(modifierCompanion, composer, 0)
                    )
                }
                return accumulator.d(element)
            }
            10 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            11 -> {
                // The top-left corner is (`a`, `b`) and the bottom-right corner is (`c`, `d`).
                val anchorBounds = p1 as com.raltevo.android.vhbuildertools.p2.j
                val menuBounds = p2 as com.raltevo.android.vhbuildertools.p2.j
                val transformOriginState = captured as com.raltevo.android.vhbuildertools.o0.h1<Any?>
                com.raltevo.android.vhbuildertools.yh.s0.a_3
                // Pivot is the middle of the overlap between both bounds, relative to the menu bounds
                val menuLeft = menuBounds.a
                val anchorRight = anchorBounds.c
                // pivotY starts at 1.0f. It keeps that value only when the menu starts above the
                // anchor's bottom and ends at or above the anchor's top.
                var pivotY = 1.0f
                val pivotX: Float
                // If the menu starts at or right of the anchor's right edge, pivotX is 0. If it
                // ends at or left of the anchor's left edge, pivotX is 1. Example: menu 100–300
                // and anchor 150–250 give center (250 + 150) / 2 = 200, so pivotX = (200 - 100) /
                // 200 = 0.5.
                if (menuLeft < anchorRight) {
                    val menuRight = menuBounds.c
                    val anchorLeft = anchorBounds.a
                    if (menuRight <= anchorLeft) {
                        pivotX = 1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val max = Math.max(anchorLeft, menuLeft)
                        // The center is an integer average, so an odd sum truncates: (5 + 0) / 2
                        // is 2.
                        val center = (Math.min(anchorBounds.c, menuRight) + max) / 2
                        val left = menuBounds.a
                        pivotX = (center - left).toFloat() / (menuRight - left)
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val menuTop = menuBounds.b
                val anchorBottom = anchorBounds.d
                // The vertical rules mirror the horizontal ones: a menu starting at or below the
                // anchor's bottom gets 0, and a zero-height menu also gets 0.
                if (menuTop < anchorBottom) {
                    val menuBottom = menuBounds.d
                    val anchorTop = anchorBounds.b
                    if (menuBottom > anchorTop) {
                        val height = menuBottom - menuTop
                        if (height != 0) {
                            val max = Math.max(anchorTop, menuTop)
                            pivotY = ((Math.min(anchorBottom, menuBottom) + max) / 2 - menuTop).toFloat() / height
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // Both fractions are combined into one origin, wrapped by `g1.q0`, and written to
                // the captured state.
                val transformOrigin = androidx.compose.ui.graphics.a.h(pivotX, pivotY)
                transformOriginState.value = com.raltevo.android.vhbuildertools.g1.q0(transformOrigin)
                return Unit
            }
            12 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            13 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            14 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            15 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            16 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            17 -> {
                // Kind 17 takes two strings in username, password order.
                val username = p1 as String
                val password = p2 as String
                val model = captured as LoginViewModel
                // `ql.q0` receives the password before the username. Any change to its parameters
                // has to keep that order here.
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model),
                    null,
                    null,
                    com.raltevo.android.vhbuildertools.ql.q0(model, password, username, null),
                    3
                )
                return Unit
            }
            18 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            19 -> {
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                // Any kind outside 0–19 arrives here and draws the else branch of
                // `composeContent`.
                composeContent(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
