/*
 * Stores four arguments and a change-flags int in one object and, on each invocation, passes them
 * to a composable call chosen by variant. The constructors only fill fields, so what each field
 * holds depends on which constructor built the object. invoke unboxes the composer and changed int
 * and forwards to render. Variant 0 draws content with an animated alpha and does its own
 * layout-node emission inline. The other variants forward the four fields, with recomputed flags,
 * to a separate composable function.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.m0.d2
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.layoutui.j
import com.raltevo.android.vhbuildertools.layoutui.w
import com.raltevo.android.vhbuildertools.lambdas.c0
import com.raltevo.android.vhbuildertools.lambdas.c2
import com.raltevo.android.vhbuildertools.lambdas.v1
import com.raltevo.android.vhbuildertools.config2.t4
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable content lambda shared by several call sites; [variant] selects which
 * composable is invoked with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Picks the branch in render; any value outside 0 to 6, including one passed to the generic
    // constructor, falls to the else branch.
    val variant: Int
    val firstArg: Any?
    val flags: Int
    val secondArg: Any?
    val thirdArg: Any?
    val lastArg: Any?

    constructor(
        transition: v1?,
        changed: Int,
        animationSpec: c0?,
        targetState: Any?,
        content: Function3<*, *, *, *>?
    ) : super(2) {
        // Field order for variant 0: transition, animation spec, the state this content belongs
        // to, then the content lambda.
        variant = 0
        firstArg = transition
        flags = changed
        secondArg = animationSpec
        thirdArg = targetState
        lastArg = content
    }

    // first is stored in thirdArg and second in secondArg, and render passes thirdArg, secondArg,
    // lastArg to c. The call therefore receives first, second, third in their original order.
    constructor(
        lambda: com.raltevo.android.vhbuildertools.w0.n?,
        first: Any?,
        second: Any?,
        third: Any?,
        changed: Int
    ) : super(2) {
        variant = 1
        firstArg = lambda
        thirdArg = first
        secondArg = second
        lastArg = third
        flags = changed
    }

    // Takes the variant from the caller without a range check.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        firstArg = first
        secondArg = second
        thirdArg = third
        lastArg = fourth
        flags = changed
    }

    fun render(composer: k, changed: Int) {
        when (variant) {
            0 -> {
                // The test isolates bits 0, 1 and 3. With changed = 2 it passes (2 and 0xb = 2),
                // and if C() is then true, O() runs and nothing else does. With changed = 3 the
                // result is 3, so the body always runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val transition = firstArg as v1
                val specFactory = w(secondArg as c0?, 2)
                val stateFlags = flags and 0xe
                val composerImpl = composer as p
                composerImpl.U(-1338768149)
                val converter = c2.a
                val shiftedFlags = stateFlags shl 3
                // stateFlags is at most 14, so the shifted value is at most 112. That leaves the
                // 0x380, 0x1c00 and 0xe000 parts at zero, and animationFlags equals stateFlags.
                val animationFlags = (shiftedFlags and 0xe000) or
                    ((stateFlags and 0xe) or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00))
                composerImpl.U(-142660079)
                val initialState = transition.b()
                composerImpl.U(-438678252)
                // Fully visible when the state matches this content's target, hidden otherwise
                val initialAlpha = if (initialState == thirdArg) 1.0f else 0.0f
                composerImpl.u(false)
                val boxedInitialAlpha: Float = initialAlpha
                val targetState = transition.d()
                composerImpl.U(-438678252)
                // Alpha is 1 only when a state equals thirdArg. Going from state A to state B with
                // thirdArg = B gives initial 0 and target 1, so this content fades in.
                val targetAlpha = if (targetState != thirdArg) 0.0f else 1.0f
                composerImpl.u(false)
                // Builds the animated alpha from both end values, using the spec that specFactory
                // derives from transition.c().
                val alpha = com.raltevo.android.vhbuildertools.ac.k1.A(
                    transition, boxedInitialAlpha,
                    targetAlpha,
                    specFactory.invoke(transition.c(), composerImpl, (animationFlags shr 3) and 0x70) as c0?,
                    converter,
                    composerImpl
                )
                composerImpl.u(false)
                composerImpl.u(false)
                val baseModifier = com.raltevo.android.vhbuildertools.a1.j.b
                composerImpl.U(1157296644)
                // The layer block held in the composer slot is rebuilt only when alpha changed or
                // the slot still holds the M sentinel. g0 stores the new block so later passes
                // reuse it.
                val alphaChanged = composerImpl.g(alpha)
                var layerBlock = composerImpl.E()
                if (alphaChanged || layerBlock == com.raltevo.android.vhbuildertools.io.k.M) {
                    layerBlock = j(alpha, 4)
                    composerImpl.g0(layerBlock)
                }
                composerImpl.u(false)
                // Wraps the base modifier with the layer block, so the alpha reaches the drawn
                // content.
                val modifier = androidx.compose.ui.graphics.a.l(baseModifier, layerBlock as Function1<Any?, Any?>?)
                val content = lastArg as Function3<Any?, Any?, Any?, Any?>
                composerImpl.U(733328855)
                val measurePolicy = com.raltevo.android.vhbuildertools.y.r.c(
                    com.raltevo.android.vhbuildertools.uo.c.K,
                    false, composerImpl
                )
                composerImpl.U(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val skippableUpdate = androidx.compose.ui.layout.a.l(modifier)
                // Before emitting a node, a_3 must be an o0.d. Otherwise D() is called and a
                // NullPointerException is thrown.
                if (composerImpl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                composerImpl.X()
                // When O is true a node is created through nodeFactory; otherwise i0() is called
                // instead.
                if (composerImpl.O) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                // Writes the measure policy and local map to the node through the h.f and h.e
                // setters.
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                val setCompositeKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                // The key hash is written only when O is true or the slot's stored value differs
                // from it.
                if (composerImpl.O || composerImpl.E() != Integer.valueOf(compositeKeyHash)) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, skippableUpdate, n2(composerImpl), composerImpl, 2058660585)
                // Content gets the captured state plus flags bits 9–15 moved into 0x70. For
                // example, flags 0x2000 gives (0x2000 shr 9) and 0x70 = 0x10.
                content.invoke(thirdArg, composerImpl, (flags shr 9) and 0x70)
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
            }
            // Here or 1 is applied after D, whereas variants 4 to 6 and the else branch apply it
            // before D.
            1 -> {
                (firstArg as com.raltevo.android.vhbuildertools.w0.n)
                    .c(thirdArg, secondArg, lastArg, composer, 1 or com.raltevo.android.vhbuildertools.nb.b.D(flags))
            }
            // Unlike the other forwarding branches, variant 2 passes 1 or flags without calling D.
            2 -> com.raltevo.android.vhbuildertools.v1.d1.w(
                firstArg as com.raltevo.android.vhbuildertools.h8.h?,
                secondArg as Function2<Any?, Any?, Any?>?,
                thirdArg as Function2<Any?, Any?, Any?>?,
                lastArg as Function2<Any?, Any?, Any?>?,
                composer, 1 or flags
            )
            3 -> {
                // Same test as in variant 0: with bits 0, 1 and 3 of changed equal to 2 and C()
                // true, only O() runs.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // The flags keep bits 7–9 of flags, shift bits 12–15 down into 0x1c00, and always
                // set 0x30. For example, flags 0x10000 gives 0x400 or 0x30 = 0x430.
                com.raltevo.android.vhbuildertools.yh.s0.b(
                    firstArg as com.raltevo.android.vhbuildertools.t.v0?,
                    secondArg as com.raltevo.android.vhbuildertools.o0.h1<Any?>?,
                    thirdArg as com.raltevo.android.vhbuildertools.a1.m?,
                    lastArg as Function3<Any?, Any?, Any?, Any?>?,
                    composer, ((flags shr 6) and 0x1c00) or ((flags and 0x380) or 0x30), 0
                )
            }
            4 -> com.raltevo.android.vhbuildertools.e6.f.h(
                firstArg as String?, secondArg as String?, thirdArg as Boolean?,
                lastArg as Function1<Any?, Any?>?, composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            5 -> t4.c(
                firstArg as String?, secondArg as String?, thirdArg as String?,
                lastArg as Function0<Any?>?, composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            6 -> com.raltevo.android.vhbuildertools.v9.n0.a(
                firstArg as AnomaliesViewModel?,
                secondArg as com.raltevo.android.vhbuildertools.z4.v?,
                thirdArg as String?,
                lastArg as String?,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
            else -> com.raltevo.android.vhbuildertools.v1.d1.x(
                firstArg as d2?,
                secondArg as Function2<Any?, Any?, Any?>?,
                thirdArg as Function2<Any?, Any?, Any?>?,
                lastArg as Function3<Any?, Any?, Any?, Any?>?,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
        }
    }

    // A composer that is not a k, or a changed value that is not a Number, throws
    // ClassCastException here. The result is always Unit.
    override fun invoke(composer: Any?, changed: Any?): Any? {
        render(composer as k, (changed as Number).toInt())
        return Unit
    }
}
