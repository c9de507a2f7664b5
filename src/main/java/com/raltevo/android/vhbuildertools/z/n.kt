package com.raltevo.android.vhbuildertools.z

import com.raltevo.android.vhbuildertools.k1.k0
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.v1.d1
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.i1
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.AllLogsEventsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.TripLogsEventsViewModel
import it.nornevel.tag.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable content lambda taking (composer, changed flags); [H] selects which body runs.
 */
class n(
    index: Int,
    changed: Int,
    kind: Int,
    first: Any?,
    second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    // The secondary constructors fix H at 12 or 9, and o passes 0 through the third constructor.
    @JvmField
    val H: Int = kind

    // Each branch casts L and J to the types it needs, so values that do not match H throw
    // ClassCastException.
    @JvmField
    val L: Any? = first

    @JvmField
    val J: Any? = second

    @JvmField
    val I: Int = index

    // In cases 0, 2 and 9, K or'd with 1 goes through nb.b.D, while cases 1 and 3 rearrange its
    // bits.
    @JvmField
    val K: Int = changed

    // Kind 12 selects the default branch, which reads primaryAction as L and secondaryAction as J.
    constructor(
        index: Int,
        changed: Int,
        primaryAction: Function0<*>,
        secondaryAction: Function0<*>
    ) : this(index, changed, 12, primaryAction, secondaryAction)

    constructor(
        index: Int,
        action: Function0<*>,
        content: Function2<*, *, *>,
        changed: Int
    ) : this(index, changed, 9, action, content)

    // Argument order differs from the primary constructor: provider becomes L and item becomes J,
    // which is what cases 0 and 1 expect.
    constructor(
        provider: com.raltevo.android.vhbuildertools.a0.y,
        index: Int,
        item: Any?,
        changed: Int,
        kind: Int
    ) : this(index, changed, kind, provider, item)

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // The second argument must be a Number and is truncated with toInt.
        b(p1 as com.raltevo.android.vhbuildertools.o0.k, (p2 as Number).toInt())
        return Unit
    }

    fun b(
        composer: com.raltevo.android.vhbuildertools.o0.k,
        it: Int
    ) {
        when (H) {
            // Repeats o.e with the stored index and item, so a stored instance can redo the item
            // call that created it.
            0 -> {
                (L as o).e(I, J, composer, com.raltevo.android.vhbuildertools.nb.b.D(K or 1))
            }

            // The flags for a0.y.e swap two bit groups of K and always set 64: K's 128, 256 and
            // 512 become 2, 4 and 8, and K's 2, 4 and 8 become 128, 256 and 512. For example, K =
            // 2 gives 192 and K = 896 gives 78.
            1 -> {
                // 11 keeps bits 1, 2 and 8, so the early return is possible only when bit 2 alone
                // of those is set (it = 2 or 6) and C() is true.
                if ((it and 11) == 2) {
                    val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (impl.C()) {
                        impl.O()
                        return
                    }
                }
                (L as com.raltevo.android.vhbuildertools.a0.y).e(
                    I,
                    J,
                    composer,
                    ((K shr 6) and 14) or 64 or ((K shl 6) and 896)
                )
            }

            2 -> {
                (L as com.raltevo.android.vhbuildertools.b0.u).e(
                    I,
                    J,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(K or 1)
                )
            }

            // I's bits 2, 4 and 8 are combined with K's bits 65536 to 262144 shifted down into 16
            // to 64. For example, I = 6 and K = 65536 give 6 or 16 = 22.
            3 -> {
                if ((it and 11) == 2) {
                    val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (impl.C()) {
                        impl.O()
                        return
                    }
                }
                (L as Function3<Any?, Any?, Any?, Any?>).invoke(
                    J as i1?,
                    composer,
                    (I and 14) or ((K shr 12) and 112)
                )
            }

            // Here I, not K, is or'd with 1 and passed through nb.b.D, K is passed last, and J may
            // be null.
            4 -> {
                n0.y(L as k0, J as Map<*, *>?, composer, com.raltevo.android.vhbuildertools.nb.b.D(I or 1), K)
            }

            5 -> {
                com.raltevo.android.vhbuildertools.w5.k0.p(
                    L as com.raltevo.android.vhbuildertools.h8.g,
                    J as com.raltevo.android.vhbuildertools.s4.t,
                    composer,
                    I or 1,
                    K
                )
            }

            6 -> {
                com.raltevo.android.vhbuildertools.w5.k0.q(
                    L as List<*>,
                    J as com.raltevo.android.vhbuildertools.s4.t,
                    composer,
                    I or 1,
                    K
                )
            }

            7 -> {
                com.raltevo.android.vhbuildertools.e6.f.N(
                    L as com.raltevo.android.vhbuildertools.a1.m,
                    J as List<*>,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(I or 1),
                    K
                )
            }

            8 -> {
                d1.D(
                    L as String,
                    J as Function1<*, *>,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(I or 1),
                    K
                )
            }

            9 -> {
                com.raltevo.android.vhbuildertools.jo.d.P(
                    I,
                    L as Function0<*>,
                    J as Function2<*, *, *>,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(K or 1)
                )
            }

            10 -> {
                com.raltevo.android.vhbuildertools.k9.a.d(
                    L as AllLogsEventsViewModel,
                    J as Function0<*>,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(I or 1),
                    K
                )
            }

            11 -> {
                com.raltevo.android.vhbuildertools.k9.a.W(
                    L as TripLogsEventsViewModel,
                    J as Function0<*>,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(I or 1),
                    K
                )
            }

            else -> {
                // This is the same early-return test as in cases 1 and 3, made before any node
                // work starts.
                if ((it and 11) == 2) {
                    val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (impl.C()) {
                        impl.O()
                        return
                    }
                }
                val primaryAction = L as Function0<*>
                val secondaryAction = J as Function0<*>
                val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                impl.U(-483455358)
                val modifier = com.raltevo.android.vhbuildertools.a1.j.b
                val measurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    com.raltevo.android.vhbuildertools.uo.c.W,
                    impl
                )
                impl.U(-1323940314)
                val compoundKeyHash = impl.P
                val localMap: s1 = impl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val layoutContent = androidx.compose.ui.layout.a.l(modifier)
                // When a_3 is not an o0.d, ln.n0.D() runs and a NullPointerException is thrown, so
                // nothing after it runs.
                if (impl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                impl.X()
                // impl.O chooses between n(nodeFactory) and i0(). The same flag is read again
                // below to decide whether the key hash is written.
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, localMap, com.raltevo.android.vhbuildertools.v1.h.e)
                val setKeyHash: com.raltevo.android.vhbuildertools.k1.g0 = com.raltevo.android.vhbuildertools.v1.h.i
                // The hash is written when O is true, or when E() differs from the compoundKeyHash
                // read before the node was started.
                if (impl.O || impl.E() != compoundKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                }
                com.raltevo.android.vhbuildertools.qn.f.t(0, layoutContent, n2(impl), impl, 2058660585)
                val backLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.back_button, impl)
                val backIcon = o4.U(R.drawable.ic_back_button, impl)
                val uploadLabel = com.raltevo.android.vhbuildertools.jo.d.C1(R.string.upload_button, impl)
                val title = com.raltevo.android.vhbuildertools.jo.d.D1(
                    R.string.number_trips,
                    arrayOf<Any>(I),
                    impl
                )
                // Remembered callbacks are rebuilt only when the captured action changes.
                impl.U(1157296644)
                val primaryChanged = impl.g(primaryAction)
                val rememberedPrimary = impl.E()
                val empty = com.raltevo.android.vhbuildertools.io.k.M
                // A stored value identical to io.k.M forces a rebuild, just as a change reported
                // by g does.
                val primaryCallback = if (primaryChanged || rememberedPrimary === empty) {
                    com.raltevo.android.vhbuildertools.qn.f.f(primaryAction, 29, impl)
                } else {
                    rememberedPrimary
                }
                impl.u(false)
                impl.U(1157296644)
                val secondaryChanged = impl.g(secondaryAction)
                var secondaryCallback = impl.E()
                if (secondaryChanged || secondaryCallback === empty) {
                    secondaryCallback = com.raltevo.android.vhbuildertools.gl.a(secondaryAction, 0)
                    // Unlike the primary callback, the new secondary callback is stored explicitly
                    // with g0.
                    impl.g0(secondaryCallback)
                }
                impl.u(false)
                // Both callbacks are cast to Function0 here, so whatever qn.f.f, gl.a or E()
                // yields must be a Function0.
                com.raltevo.android.vhbuildertools.jo.d.w(
                    title,
                    null,
                    backLabel,
                    uploadLabel,
                    primaryCallback as Function0<*>,
                    secondaryCallback as Function0<*>,
                    null,
                    null,
                    backIcon,
                    impl,
                    0,
                    194
                )
                // This runs last, after jo.d.w has received both callbacks, with the fixed flags
                // false, true, false, false.
                com.raltevo.android.vhbuildertools.qn.f.x(impl, false, true, false, false)
            }
        }
    }
}
