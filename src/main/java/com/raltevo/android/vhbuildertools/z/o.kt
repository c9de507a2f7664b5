/*
 * Serves a list by index: the count and intervals come from b, and keys come from d with b.I as
 * fallback. e emits an item through k9.a.s and registers an n on the current scope that can repeat
 * the call. Equality and hashCode depend on b alone.
 */
package com.raltevo.android.vhbuildertools.z

import com.raltevo.android.vhbuildertools.composables.x0
import com.raltevo.android.vhbuildertools.o0.y1
import com.raltevo.android.vhbuildertools.lambdas.o0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Item provider for a lazy list: resolves keys, content types and item content by index.
 */
class o(
    @JvmField val a_3: g0,
    @JvmField val b: j,
    c1: c,
    d1: x0
) : com.raltevo.android.vhbuildertools.a0.y {
    @JvmField
    val c: c = c1

    @JvmField
    val d: com.raltevo.android.vhbuildertools.a0.a0 = d1

    override fun c(): Int {
        return b.H().b
    }

    override fun d(index: Int): Any? {
        val interval = b.h.c(index)
        // Converts the global index to a position in its interval: index 7 in an interval starting
        // at 5 gives 2, which is passed to that interval's type.
        val localIndex = index - interval.a_3
        return (interval.c as com.raltevo.android.vhbuildertools.a0.t).type.invoke(localIndex)
    }

    override fun e(
        index: Int,
        item: Any?,
        composer: com.raltevo.android.vhbuildertools.o0.k,
        changed: Int
    ) {
        val impl = composer as com.raltevo.android.vhbuildertools.o0.p
        impl.V(-462424778)
        // changed's bits 2, 4 and 8 move up into 16, 32 and 64, and 3592 is added; changed 6 gives
        // 48 or 3592 = 3640.
        com.raltevo.android.vhbuildertools.k9.a.s(
            item,
            index,
            a_3.t,
            o4.s(impl, -824725566, o0(this, index, 1)),
            impl,
            ((changed shl 3) and 112) or 3592
        )
        val scope: y1? = impl.w()
        if (scope != null) {
            // The stored n uses case 0, which calls e again with this index and item and with
            // changed or'd with 1.
            scope.d = n(this, index, item, changed, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is o) {
            return false
        }
        // Equality uses b only, which keeps it consistent with hashCode.
        return this.b == other.b
    }

    override fun a(index: Int): Any? {
        // A null from d.a falls back to b.I, so d's keys take precedence.
        return d.a(index) ?: b.I(index)
    }

    override fun b(
        key: Any?
    ): Int {
        return d.b(key)
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }
}
