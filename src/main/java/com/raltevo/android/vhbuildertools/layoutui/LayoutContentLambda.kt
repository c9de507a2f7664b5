/*
 * Packs four different composable calls into one two-argument function object. Each public
 * constructor fixes a kind from 0 to 3 and stores its arguments in the shared slots modifier,
 * layoutState, measure, slot and bounds, in an order that differs per kind. invoke casts its
 * arguments to a composer and an Int and passes them to render. render switches on kind and casts
 * each slot back to the type its constructor put there, so a change to a constructor's slot order
 * must be mirrored in the matching render branch. Kinds 0, 1 and 3 forward to outside functions;
 * kind 2 works out padding values itself.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.m0.d2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.lambdas.v1
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

// One class for several composable bodies; kind selects which captured call runs.
class LayoutContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: Any?,
    @JvmField val layoutState: Any?,
    @JvmField val measure: Any?,
    @JvmField val slot: Any?,
    @JvmField val bounds: Any?,
    @JvmField val content: Function<*>?,
    @JvmField val width: Int,
    @JvmField val flags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Kind 1 puts shape in layoutState, colors in measure, elevation in slot and border in bounds,
    // in the same order render's kind 1 branch casts them.
    constructor(
        modifier: com.raltevo.android.vhbuildertools.a1.m?,
        shape: com.raltevo.android.vhbuildertools.g1.k0?,
        colors: com.raltevo.android.vhbuildertools.m0.v?,
        elevation: com.raltevo.android.vhbuildertools.m0.y?,
        border: com.raltevo.android.vhbuildertools.u.t?,
        content: Function3<*, *, *, *>?,
        width: Int,
        flags: Int
    ) : this(1, modifier, shape, colors, elevation, border, content, width, flags)

    // Kind 3 puts first in modifier and holder in layoutState; here width is passed on as a plain
    // argument, and flags is the value run through nb.b.D.
    constructor(
        holder: d2?,
        first: Function0<*>?,
        second: Function0<*>?,
        third: Function0<*>?,
        fourth: Function0<*>?,
        width: Int,
        content: Function3<*, *, *, *>?,
        flags: Int
    ) : this(3, first, holder, second, third, fourth, content, width, flags)

    // Kind 0 puts transition in layoutState, transformFactory in measure, keySelector in slot and
    // alignment in bounds, so render passes alignment before keySelector.
    constructor(
        transition: v1?,
        modifier: com.raltevo.android.vhbuildertools.a1.m?,
        transformFactory: Function1<*, *>?,
        alignment: com.raltevo.android.vhbuildertools.a1.c?,
        keySelector: Function1<*, *>?,
        content: Function4<*, *, *, *, *>?,
        width: Int,
        flags: Int
    ) : this(0, modifier, transition, transformFactory, keySelector, alignment, content, width, flags)

    // Kind 2 puts scope in modifier and insets in layoutState; topItems, bottomItems and
    // bottomIndex fill measure, slot and bounds, and width is kept for the top edge.
    constructor(
        insets: com.raltevo.android.vhbuildertools.y.r1?,
        scope: com.raltevo.android.vhbuildertools.t1.h1?,
        topItems: ArrayList<*>?,
        width: Int,
        bottomItems: ArrayList<*>?,
        bottomIndex: Int?,
        content: Function3<*, *, *, *>?,
        flags: Int
    ) : this(2, scope, insets, topItems, bottomItems, bottomIndex, content, width, flags)

    // Only kind 2 reads changed; the other kinds ignore it and pass their own stored ints instead.
    fun render(composer: com.raltevo.android.vhbuildertools.o0.k?, changed: Int) {
        when (kind) {
            // width gets its lowest bit set before nb.b.D, so a stored width of 4 is passed as
            // D(5); flags goes through unchanged.
            0 -> o.a(
                layoutState as v1,
                modifier as com.raltevo.android.vhbuildertools.a1.m,
                measure as Function1<Any?, Any?>,
                bounds as com.raltevo.android.vhbuildertools.a1.c,
                slot as Function1<Any?, Any?>,
                content as Function4<Any?, Any?, Any?, Any?, Any?>,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(width or 1),
                flags
            )
            1 -> com.raltevo.android.vhbuildertools.ln.n0.f(
                modifier as com.raltevo.android.vhbuildertools.a1.m,
                layoutState as com.raltevo.android.vhbuildertools.g1.k0,
                measure as com.raltevo.android.vhbuildertools.m0.v,
                slot as com.raltevo.android.vhbuildertools.m0.y,
                bounds as com.raltevo.android.vhbuildertools.u.t?,
                content as Function3<Any?, Any?, Any?, Any?>,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(width or 1),
                flags
            )
            2 -> {
                // When changed masked with 0xb equals 2 and the composer's C() returns true, O()
                // is called and nothing else in this branch runs.
                if ((changed and 0xb) == 2) {
                    val skippable = composer as p
                    if (skippable.C()) {
                        skippable.O()
                        return
                    }
                }
                val insets = layoutState as com.raltevo.android.vhbuildertools.y.r1
                val scope = modifier as com.raltevo.android.vhbuildertools.t1.h1
                val padding = com.raltevo.android.vhbuildertools.y.i0(insets, scope)
                // top uses the padding's c() only while topItems is empty; with any item present
                // it becomes scope.L(width), for example L(56) for a width of 56.
                val top = if ((measure as List<*>).isEmpty()) padding.c() else scope.L(width)
                val bottom: Float
                // bottom uses bottomIndex only when bottomItems has an entry and the index is
                // non-null; if either is missing it falls back to the padding's b().
                if (!(slot as List<*>).isEmpty() && (bounds as Int?) != null) {
                    bottom = scope.L(bounds as Int)
                } else {
                    bottom = padding.b()
                }
                // start and end are resolved against the scope's layoutDirection, so they depend
                // on it, while top and bottom do not.
                val start = androidx.compose.foundation.layout.a.e(padding, scope.layoutDirection)
                val end = androidx.compose.foundation.layout.a.d(padding, scope.layoutDirection)
                // The values are built in the order start, top, end, bottom and passed to content
                // with flags bits 0x380 shifted down to 0x70; for example, flags 0x180 gives 0x30.
                val values = com.raltevo.android.vhbuildertools.y.z0(start, top, end, bottom)
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(values, composer, (flags shr 3) and 0x70)
            }
            else -> com.raltevo.android.vhbuildertools.gl.g.a(
                layoutState as d2,
                modifier as Function0<Any?>,
                measure as Function0<Any?>,
                slot as Function0<Any?>,
                bounds as Function0<Any?>,
                width,
                content as Function3<Any?, Any?, Any?, Any?>,
                composer,
                com.raltevo.android.vhbuildertools.nb.b.D(flags or 1)
            )
        }
    }

    // Every kind takes the same route: p1 must be a composer or null and p2 a Number, or the casts
    // throw ClassCastException; the result is always Unit.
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
            else -> {
                render(p1 as com.raltevo.android.vhbuildertools.o0.k?, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
