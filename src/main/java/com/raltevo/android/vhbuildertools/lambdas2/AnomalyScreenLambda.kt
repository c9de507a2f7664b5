/*
 * Packs many unrelated Compose bodies into one three-argument function object. invoke routes each
 * call by caseIndex to one of these: a modifier builder, a measure step, an upper-casing of a
 * substring, a content renderer, an anomaly list layout, an indicator, or a callback factory. Each
 * instance keeps one caseIndex and casts captured to the type its branch expects, so a mismatched
 * pair fails with ClassCastException only when invoked. Branches create further instances:
 * buildModifier case 2 hands its l2 object to a case 1 instance whose measure reads the size
 * stored there, and invoke case 12 wraps the selected list item in a case 4 instance. Most
 * modifier branches read a stored value through E(), replace it when inputs changed or it is the
 * marker io.k.M, and store the replacement with g0.
 */
package com.raltevo.android.vhbuildertools.lambdas2

import com.raltevo.android.vhbuildertools.i2.*
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import kotlin.ranges.coerceIn
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Shared three-argument lambda; [caseIndex] selects which body runs and [captured] holds its captured value.
 */
class AnomalyScreenLambda(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // ===== Composable content =====
    fun renderContent(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        // Cases 7, 9 and 10 have their own bodies; any other value, in practice 13 from invoke,
        // runs the list branch. Every branch starts alike: when changed masked with 0x51 equals 16
        // and C() returns true, O() is called and nothing else runs. For example changed = 16
        // gives 16 and 0x51 = 16, so C() is consulted; changed = 17 gives 17, so the body always
        // runs.
        when (caseIndex) {
            7 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // Case 7 expects an AnomaliesModel; only its user field is read, and the following
                // e6.f.y call takes nothing from captured.
                val state = captured as AnomaliesModel
                com.raltevo.android.vhbuildertools.jo.d.a(state.user, composer, 8)
                com.raltevo.android.vhbuildertools.e6.f.y(com.raltevo.android.vhbuildertools.yh.u0.a, composer, 6)
            }
            9 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // Case 9 expects a CustomMessage; only body is passed on, with null, 0 and 2
                // fixed.
                val customMessage = captured as CustomMessage
                com.raltevo.android.vhbuildertools.v1.d1.D(customMessage.body, null, composer, 0, 2)
            }
            10 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // Case 10 expects a tj.a, handed unchanged to d1.j together with a modifier built
                // from a1.j.b and yh.u0.i.
                val viewModel = captured as com.raltevo.android.vhbuildertools.tj.a
                com.raltevo.android.vhbuildertools.v1.d1.j(
                    androidx.compose.foundation.layout.a.m(
                        com.raltevo.android.vhbuildertools.a1.j.b,
                        0.0f,
                        com.raltevo.android.vhbuildertools.yh.u0.i,
                        1
                    ),
                    viewModel,
                    null,
                    composer,
                    6,
                    4
                )
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // The list must be non-empty and start with a String: first() throws
                // NoSuchElementException on an empty list, and a non-String first element throws
                // ClassCastException. Later elements are ignored.
                val anomalies = captured as List<*>
                com.raltevo.android.vhbuildertools.k9.a.L((anomalies.first() as String), false, false, null, composer, 384, 10)
            }
        }
    }

    // ===== Measure policy =====
    fun measure(
        outer: com.raltevo.android.vhbuildertools.t1.n0,
        inner: com.raltevo.android.vhbuildertools.t1.j0,
        constraints: Long
    ): com.raltevo.android.vhbuildertools.t1.l0 {
        // Case 1 fits the child to a size stored in captured. Every other value, in practice 6
        // from invoke, measures the child with the incoming constraints and sizes the layout from
        // p2.a.i and p2.a.h of them, leaving placement to zh.e.
        when (caseIndex) {
            1 -> {
                androidx.compose.foundation.layout.d.b(com.raltevo.android.vhbuildertools.a1.j.b, 0.0f, 3)
                // captured is the l2 object that buildModifier case 2 fills; its f field packs two
                // values in one Long, and the high 32 bits are read below as the first one.
                val size = (captured as l2).f
                // Both packed values are clamped into ranges taken from the incoming constraints
                // before p2.a.b builds the new ones. For example, with f holding 120 in the high
                // half and bounds 0 to 100 from k and i, the first value becomes 100; a value of
                // 80 would pass unchanged.
                val constraints2 = com.raltevo.android.vhbuildertools.p2.a.b(
                    constraints,
                    (size shr 32).toInt().coerceIn(
                        com.raltevo.android.vhbuildertools.p2.a.k(constraints),
                        com.raltevo.android.vhbuildertools.p2.a.i(constraints)
                    ),
                    0,
                    com.raltevo.android.vhbuildertools.p2.k.b(size).coerceIn(
                        com.raltevo.android.vhbuildertools.p2.a.j(constraints),
                        com.raltevo.android.vhbuildertools.p2.a.h(constraints)
                    ),
                    0,
                    10
                )
                val measured = inner.x(constraints2)
                val layoutWidth = measured.H
                val layoutHeight = measured.I
                return com.raltevo.android.vhbuildertools.t1.n0.p(outer, layoutWidth, layoutHeight, b0(measured, 4))
            }
            else -> {
                // Here the child gets the original constraints, but the layout takes p2.a.i and
                // p2.a.h of them, so its size does not follow the child's; zh.e receives captured,
                // the measured child and the constraints.
                val measured = inner.x(constraints)
                val width = com.raltevo.android.vhbuildertools.p2.a.i(constraints)
                val height = com.raltevo.android.vhbuildertools.p2.a.h(constraints)
                return com.raltevo.android.vhbuildertools.t1.n0.p(
                    outer,
                    width,
                    height,
                    com.raltevo.android.vhbuildertools.zh.e(
                        captured as com.raltevo.android.vhbuildertools.zh.f,
                        measured,
                        constraints
                    )
                )
            }
        }
    }

    // ===== Composable buildModifier() content =====
    fun buildModifier(
        modifier: com.raltevo.android.vhbuildertools.a1.m,
        composer: com.raltevo.android.vhbuildertools.o0.k
    ): com.raltevo.android.vhbuildertools.a1.m {
        // empty is compared by identity with what E() returns; getting this exact object back
        // means nothing has been stored yet. In every branch, each U call with a key is later
        // matched by a u(false), in nested order, and the branch returns only after the last one,
        // so added steps must keep that pairing.
        val empty = com.raltevo.android.vhbuildertools.io.k.M
        when (caseIndex) {
            // Case 0 expects an x0 and returns a y0 built from it. A new y0 is made only when g
            // reports that source changed or nothing is stored; otherwise the stored one is
            // returned again.
            0 -> {
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                composerImpl.U(114694318)
                val source = captured as x0
                composerImpl.U(1157296644)
                val changed = composerImpl.g(source)
                var value = composerImpl.E()
                if (changed || value === empty) {
                    value = y0(source)
                    composerImpl.g0(value)
                }
                composerImpl.u(false)
                val aspectRatio = value as y0
                composerImpl.u(false)
                return aspectRatio
            }
            // Case 2 expects a d2.j0 style. It reads three values through l with w1.q1 keys and
            // derives a style with v9.o4.R. It resolves a value from that style's span style and
            // keeps one l2 object whose f field sizes the returned modifier.
            2 -> {
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                composerImpl.U(1582736677)
                val density = composerImpl.l(com.raltevo.android.vhbuildertools.w1.q1.e) as com.raltevo.android.vhbuildertools.p2.b
                val fontFamilyResolver = composerImpl.l(com.raltevo.android.vhbuildertools.w1.q1.h) as com.raltevo.android.vhbuildertools.i2.r
                val layoutDirection = composerImpl.l(com.raltevo.android.vhbuildertools.w1.q1.k) as com.raltevo.android.vhbuildertools.p2.l
                val style = captured as com.raltevo.android.vhbuildertools.d2.j0
                composerImpl.U(511388516)
                // Kotlin's or on Booleans evaluates both g calls every time; with || the second g
                // call would be skipped whenever the first returns true.
                val styleChanged = composerImpl.g(style) or composerImpl.g(layoutDirection)
                var value = composerImpl.E()
                if (styleChanged || value === empty) {
                    // The derived style is recomputed only when style or layoutDirection changed,
                    // and later steps use latest rather than captured.
                    value = com.raltevo.android.vhbuildertools.v9.o4.R(style, layoutDirection)
                    composerImpl.g0(value)
                }
                composerImpl.u(false)
                val latest = value as com.raltevo.android.vhbuildertools.d2.j0
                composerImpl.U(511388516)
                val resolverChanged = composerImpl.g(fontFamilyResolver) or composerImpl.g(latest)
                var value2 = composerImpl.E()
                if (resolverChanged || value2 === empty) {
                    // Null span style fields fall back to i2.d0.M, 0 and 1, so b always gets
                    // non-null arguments; the cast to i2.t assumes the value read with w1.q1.h has
                    // that type.
                    val spanStyle = latest.a
                    value2 = (fontFamilyResolver as com.raltevo.android.vhbuildertools.i2.t).b(
                        spanStyle.f_3,
                        spanStyle.c ?: com.raltevo.android.vhbuildertools.i2.d0.M,
                        spanStyle.d?.a ?: 0,
                        spanStyle.e?.a ?: 1
                    )
                    composerImpl.g0(value2)
                }
                composerImpl.u(false)
                val resolver = value2 as com.raltevo.android.vhbuildertools.o0.n3<*>
                composerImpl.U(-492369756)
                // The l2 object is created only when nothing is stored and is never replaced
                // afterwards; later changes are written into this same object below.
                var density2Obj = composerImpl.E()
                if (density2Obj === empty) {
                    density2Obj = l2(
                        layoutDirection,
                        density,
                        fontFamilyResolver,
                        style,
                        resolver.getValue()
                    )
                    composerImpl.g0(density2Obj)
                }
                composerImpl.u(false)
                val cacheObj = density2Obj as l2
                val typeface = resolver.getValue()
                // layoutDirection is compared by identity, the other four by equals. When any of
                // the five differs, all five are overwritten and f is recomputed with f0.w1.a, so
                // f matches the latest inputs; when none differs, f is kept.
                if (layoutDirection !== cacheObj.a || density != cacheObj.b || fontFamilyResolver != cacheObj.c ||
                    latest != cacheObj.d || typeface != cacheObj.e
                ) {
                    cacheObj.a = layoutDirection
                    cacheObj.b = density
                    cacheObj.c = fontFamilyResolver
                    cacheObj.d = latest
                    cacheObj.e = typeface
                    cacheObj.f = com.raltevo.android.vhbuildertools.f0.w1.a(
                        latest,
                        density,
                        fontFamilyResolver,
                        com.raltevo.android.vhbuildertools.f0.w1.a,
                        1
                    )
                }
                // The case 1 instance holds this same l2 object, so its measure reads f when
                // measuring and picks up whatever the update above wrote.
                val result = androidx.compose.ui.layout.a.i(
                    com.raltevo.android.vhbuildertools.a1.j.b,
                    AnomalyScreenLambda(cacheObj, 1)
                )
                composerImpl.u(false)
                return result
            }
            // Case 3 expects an h0.q0. The object from v9.n0.H0(p2.k(0L)) is stored once and
            // shared by b0.i and by the listener from h0.u0. That listener is rebuilt only when
            // the object or density changes, and both values feed s.d0, whose result e6.f.l0
            // combines with modifier.
            3 -> {
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                composerImpl.U(1980580247)
                val density = composerImpl.l(com.raltevo.android.vhbuildertools.w1.q1.e) as com.raltevo.android.vhbuildertools.p2.b
                composerImpl.U(-492369756)
                var heightObj = composerImpl.E()
                if (heightObj === empty) {
                    heightObj = com.raltevo.android.vhbuildertools.v9.n0.H0(com.raltevo.android.vhbuildertools.p2.k(0L))
                    composerImpl.g0(heightObj)
                }
                composerImpl.u(false)
                val heightState = heightObj as com.raltevo.android.vhbuildertools.o0.h1<Any?>
                val state = com.raltevo.android.vhbuildertools.b0.i(
                    4,
                    captured as com.raltevo.android.vhbuildertools.h0.q0,
                    heightState
                )
                composerImpl.U(511388516)
                val changed = composerImpl.g(heightState) or composerImpl.g(density)
                var value = composerImpl.E()
                if (changed || value === empty) {
                    value = com.raltevo.android.vhbuildertools.h0.u0(density, heightState, 1)
                    composerImpl.g0(value)
                }
                composerImpl.u(false)
                val heightListener = value as Function1<*, *>
                com.raltevo.android.vhbuildertools.h0.i0.a
                val result = com.raltevo.android.vhbuildertools.e6.f.l0(
                    modifier,
                    com.raltevo.android.vhbuildertools.s.d0(state, heightListener)
                )
                composerImpl.u(false)
                return result
            }
            // Case 4 expects an i0.x0, as built by invoke case 12. Its b and a fields each go to
            // t.h.a with the same ac.k1.Z spec using 250 and 0. The H of the result built from a
            // goes to a.i, and the H of the one from b goes to d.q, around d.g and d.t.
            4 -> {
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                composerImpl.U(-398757863)
                val matchedState = captured as com.raltevo.android.vhbuildertools.i0.x0
                val width = matchedState.b
                val easing = com.raltevo.android.vhbuildertools.t.b0.a
                val size = com.raltevo.android.vhbuildertools.t.h.a(
                    width,
                    com.raltevo.android.vhbuildertools.ac.k1.Z(250, 0, easing, 2),
                    null,
                    composerImpl,
                    0,
                    12
                )
                val offset = com.raltevo.android.vhbuildertools.t.h.a(
                    matchedState.a,
                    com.raltevo.android.vhbuildertools.ac.k1.Z(250, 0, easing, 2),
                    null,
                    composerImpl,
                    0,
                    12
                )
                val result = androidx.compose.foundation.layout.d.q(
                    androidx.compose.foundation.layout.a.i(
                        androidx.compose.foundation.layout.d.t(
                            androidx.compose.foundation.layout.d.g(modifier),
                            com.raltevo.android.vhbuildertools.uo.c.Q
                        ),
                        (offset.getValue() as com.raltevo.android.vhbuildertools.p2.e).H
                    ),
                    (size.getValue() as com.raltevo.android.vhbuildertools.p2.e).H
                )
                composerImpl.u(false)
                return result
            }
            else -> {
                // The remaining branch, reached for caseIndex 11, expects a Function0 in captured.
                // It gets a stored x.m through qn.f.h, making one with qn.f.g when the marker
                // comes back, and passes it with a callback to foundation.a.j.
                val composerImpl = composer as com.raltevo.android.vhbuildertools.o0.p
                val existing = com.raltevo.android.vhbuildertools.qn.f.h(composerImpl, 743793305, -492369756)
                val composerObj = if (existing === empty) com.raltevo.android.vhbuildertools.qn.f.g(composerImpl) else existing
                composerImpl.u(false)
                val interactionSource = composerObj as com.raltevo.android.vhbuildertools.x.m
                val callback = captured as Function0<*>
                composerImpl.U(1157296644)
                val changed = composerImpl.g(callback)
                val remembered = composerImpl.E()
                // qn.f.f builds a new callback only when g reports that captured changed or
                // nothing is stored; otherwise the stored object is reused and cast back to
                // Function0.
                val callbackObj = if (changed || remembered === empty) {
                    com.raltevo.android.vhbuildertools.qn.f.f(callback, 21, composerImpl)
                } else {
                    remembered
                }
                composerImpl.u(false)
                val result = androidx.compose.foundation.a.j(
                    modifier,
                    interactionSource,
                    null,
                    false,
                    null,
                    callbackObj as Function0<*>,
                    28
                )
                composerImpl.u(false)
                return result
            }
        }
    }

    // ===== Stored function invocation =====
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // companion is used only by cases 8 and 12. Each branch casts its arguments, so a wrong
        // argument type raises ClassCastException. In the modifier cases and in cases 8 and 12,
        // the third argument is cast to Number and its value dropped.
        val companion = com.raltevo.android.vhbuildertools.a1.j.b
        when (caseIndex) {
            0, 2, 3, 4, 11 -> {
                val modifier = first as com.raltevo.android.vhbuildertools.a1.m
                val composer = second as com.raltevo.android.vhbuildertools.o0.k
                (third as Number).toInt()
                return buildModifier(modifier, composer)
            }
            // For measure the third argument must be a p2.a, and its a_3 field becomes the Long
            // that measure passes to the p2.a functions.
            1, 6 -> return measure(
                first as com.raltevo.android.vhbuildertools.t1.n0,
                second as com.raltevo.android.vhbuildertools.t1.j0,
                (third as com.raltevo.android.vhbuildertools.p2.a).a_3
            )
            // Case 5 returns the upper-cased part of first from second up to, but not including,
            // third. For example "anomaly" with 0 and 3 gives "ano", then "ANO". Indices out of
            // range, or second greater than third, make substring throw
            // StringIndexOutOfBoundsException.
            5 -> {
                val s = (first as String).substring(
                    (second as Number).toInt(),
                    (third as Number).toInt()
                )
                val lc = captured as com.raltevo.android.vhbuildertools.k2.d
                // When the captured k2.d is empty, the first H entry from k2.e.a.a() is used
                // instead. The Locale passed to uppercase sets the casing rules, which matters for
                // letters such as i under Turkish rules.
                val locale = if (lc.isEmpty()) {
                    com.raltevo.android.vhbuildertools.k2.e.a.a().H[0] as com.raltevo.android.vhbuildertools.k2.c
                } else {
                    lc.H[0] as com.raltevo.android.vhbuildertools.k2.c
                }
                val platformLocale = locale.a as com.raltevo.android.vhbuildertools.k2.a
                return s.uppercase(platformLocale.a)
            }
            // first is only type-checked as z.c; renderContent ignores it and branches again on
            // caseIndex using the composer and the changed flags.
            7, 9, 10, 13 -> {
                first as com.raltevo.android.vhbuildertools.z.c
                renderContent(second as com.raltevo.android.vhbuildertools.o0.k, (third as Number).toInt())
                return Unit
            }
            // Case 8 expects Anomalies in captured. Before any anomaly content, p1c goes through a
            // fixed sequence: the check on a_3, then X, then n with factory when O is true or i0
            // otherwise, then both W0 calls and the key check. Only then does measureBlock run.
            8 -> {
                first as com.raltevo.android.vhbuildertools.s.e0
                val p2c = second as com.raltevo.android.vhbuildertools.o0.k
                (third as Number).toInt()
                val modifier = androidx.compose.animation.b.a(
                    androidx.compose.foundation.layout.a.o(
                        companion,
                        0f,
                        0f,
                        0f,
                        com.raltevo.android.vhbuildertools.yh.u0.h,
                        7
                    )
                )
                val modifier2 = com.raltevo.android.vhbuildertools.uo.c.X
                val anomaliesStateC = captured as Anomalies
                val p1c = p2c as com.raltevo.android.vhbuildertools.o0.p
                p1c.U(-483455358)
                val measurePolicy = v.a(k.c, modifier2, p1c)
                p1c.U(-1323940314)
                val compositeKeyHash = p1c.P
                val state = p1c.o()
                val factory = com.raltevo.android.vhbuildertools.v1.h.b
                val measureBlock = androidx.compose.ui.layout.a.l(modifier)
                // When a_3 is not an o0.d, ln.n0.D() is called and NullPointerException is thrown,
                // so nothing below runs.
                if (p1c.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                p1c.X()
                if (p1c.O) {
                    p1c.n(factory)
                } else {
                    p1c.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(p1c, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(p1c, state, com.raltevo.android.vhbuildertools.v1.h.e)
                val applier = com.raltevo.android.vhbuildertools.v1.h.i
                // qn.f.s runs when O is true, or when E() returns something other than
                // compositeKeyHash, which was read from P before X was called.
                if (p1c.O || p1c.E() != compositeKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, p1c, compositeKeyHash, applier)
                }
                measureBlock.invoke(com.raltevo.android.vhbuildertools.o0.n2(p1c), p1c, 0)
                p1c.U(2058660585)
                // Each anomaly's message and date go to v1.d1.b in list order; an empty list calls
                // jo.d.x once instead. Each branch opens its own key and closes it with u(false)
                // before the final qn.f.x call.
                if (anomaliesStateC.anomalies.isNotEmpty()) {
                    p1c.U(-691341388)
                    for (an in anomaliesStateC.anomalies) {
                        com.raltevo.android.vhbuildertools.v1.d1.b(an.message, an.date, p1c, 0)
                    }
                    p1c.u(false)
                } else {
                    p1c.U(-691341080)
                    com.raltevo.android.vhbuildertools.jo.d.x(false, p1c, 0, 1)
                    p1c.u(false)
                }
                com.raltevo.android.vhbuildertools.qn.f.x(p1c, false, true, false, false)
                return Unit
            }
            // Case 12 expects a b0.l0 whose j() indexes first, which must be a list of i0.x0; an
            // index outside it throws IndexOutOfBoundsException. The chosen item is wrapped in a
            // case 4 instance, so its fields drive that instance's modifier.
            12 -> {
                val list = first as List<*>
                val p2c = second as com.raltevo.android.vhbuildertools.o0.k
                (third as Number).toInt()
                val indicator = com.raltevo.android.vhbuildertools.i0.z0.a_3
                val targetItem = list[(captured as com.raltevo.android.vhbuildertools.b0.l0).j()] as com.raltevo.android.vhbuildertools.i0.x0
                indicator.b(
                    com.raltevo.android.vhbuildertools.e6.f.k0(
                        companion,
                        com.raltevo.android.vhbuildertools.w1.a2.a,
                        AnomalyScreenLambda(targetItem, 4)
                    ),
                    0.0f,
                    com.raltevo.android.vhbuildertools.oi.b.a_3,
                    p2c,
                    384,
                    2
                )
                return Unit
            }
            // Case 14 and every unmatched value, including those outside 0 to 14, go to
            // createCallback, which branches again on caseIndex; first must be a tn.f either way.
            14 -> return createCallback(first as com.raltevo.android.vhbuildertools.tn.f, second, third)
            else -> return createCallback(first as com.raltevo.android.vhbuildertools.tn.f, second, third)
        }
    }

    // ===== Callback factory =====
    fun createCallback(p1: com.raltevo.android.vhbuildertools.tn.f, qnImpl: Any?, p3: Any?): Function1<*, *> {
        // For 14, captured must be an nn.i, and ol.h receives the third argument, captured, p1 and
        // 1. For any other caseIndex, captured must be a un.d, and z4.s receives 22, captured and
        // the second argument, so the third is ignored.
        return if (caseIndex == 14) {
            com.raltevo.android.vhbuildertools.ol.h(p3, captured as com.raltevo.android.vhbuildertools.nn.i, p1, 1)
        } else {
            com.raltevo.android.vhbuildertools.z4.s(22, captured as com.raltevo.android.vhbuildertools.un.d, qnImpl)
        }
    }
}
