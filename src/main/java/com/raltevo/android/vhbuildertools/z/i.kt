package com.raltevo.android.vhbuildertools.z

import com.raltevo.android.vhbuildertools.i2.*
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import com.raltevo.android.vhbuildertools.i2.q0
import com.raltevo.android.vhbuildertools.i2.r0
import com.raltevo.android.vhbuildertools.l.l2
import com.raltevo.android.vhbuildertools.common.k1
import com.raltevo.android.vhbuildertools.common.r1
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.lambdas3.y0
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*
import com.raltevo.android.vhbuildertools.config2.y
import com.raltevo.android.vhbuildertools.k1.f_3
import com.raltevo.android.vhbuildertools.m5.b
import com.raltevo.android.vhbuildertools.s4.e
import com.raltevo.android.vhbuildertools.lambda.RouteLambda

/**
 * Four-argument lambda whose body is selected by [H]; [I] holds the captured value.
 */
class i(
    @JvmField val I: Any?,
    @JvmField val H: Int
) : Lambda<Any?>(4),
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each argument arrives as Any? and is cast inside its case, so a wrong runtime type throws
     * ClassCastException at that cast. Cases 0 and 1 and the last case return Unit, case 2 returns
     * a Typeface and case 3 returns an SQLiteCursor.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        // Any H outside 0 to 3, negative values included, runs the last branch.
        when (H) {
            0 -> {
                val route = p1 as c
                p2 as Number
                val composer: com.raltevo.android.vhbuildertools.o0.k = p3 as com.raltevo.android.vhbuildertools.o0.k
                val bitmask = p4 as Number
                var flags = bitmask.toInt()
                // Bits 2, 4 and 8 are filled in only when the caller set none of them: 4 if
                // composer.g(route) is true, otherwise 2. Bits the caller already supplied are
                // kept.
                if ((flags and 14) == 0) {
                    flags = flags or (if ((composer as com.raltevo.android.vhbuildertools.o0.p).g(route)) 4 else 2)
                }
                if ((flags and 651) == 130 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                } else {
                    (I as Function3<Any?, Any?, Any?, Any?>).invoke(
                        route,
                        composer,
                        flags and 14
                    )
                }
                return Unit
            }

            1 -> {
                p1 as Number
                p2 as Number
                val composer: com.raltevo.android.vhbuildertools.o0.k = p3 as com.raltevo.android.vhbuildertools.o0.k
                val flags = p4 as Number
                // 641 keeps bits 1, 128 and 512, so O() is reachable only for values such as 128
                // or 130, never 129 or 640, and only when C() is true.
                val bits = flags.toInt() and 641
                if (bits == 128 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
                    composer.O()
                } else {
                    // f_3 is read from the captured k1.e, and the trailing 0 and 2 are fixed
                    // whatever flags held.
                    n0.y((I as com.raltevo.android.vhbuildertools.k1.e).f_3, null, composer, 0, 2)
                }
                return Unit
            }

            2 -> {
                val sd = p1 as com.raltevo.android.vhbuildertools.i2.s
                val fw = p2 as com.raltevo.android.vhbuildertools.i2.d0
                val wi = (p3 as com.raltevo.android.vhbuildertools.i2.z).a
                val st = (p4 as com.raltevo.android.vhbuildertools.i2.a0).a
                val intrinsics = I as com.raltevo.android.vhbuildertools.l2.d
                val result: r0 = (intrinsics.e_3 as com.raltevo.android.vhbuildertools.i2.t).b(sd, fw, wi, st)
                val typeface: Typeface
                // A q0 result gives its Typeface through value and leaves j_3 as it was. Any other
                // result has its Typeface read from the new holder's d.
                if (result !is q0) {
                    // Mutable results are chained in front of the previously tracked ones.
                    val holder = l2(result, intrinsics.j_3)
                    intrinsics.j_3 = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                return typeface
            }

            // Arguments follow SQLiteDatabase.CursorFactory.newCursor order (database, driver,
            // edit table, query). The database is only type-checked.
            3 -> {
                p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                (I as com.raltevo.android.vhbuildertools.m5.h).b(
                    com.raltevo.android.vhbuildertools.h5.d0(query!!)
                )
                // A null query fails at query!! with NullPointerException before I.b runs, so no
                // cursor is built. Otherwise I.b receives the wrapped query first and the cursor
                // is created afterwards.
                return SQLiteCursor(driver, editTable, query)
            }

            else -> {
                p1 as com.raltevo.android.vhbuildertools.s.t?
                p2 as com.raltevo.android.vhbuildertools.z4.l?
                val composer: com.raltevo.android.vhbuildertools.o0.k = p3 as com.raltevo.android.vhbuildertools.o0.k
                (p4 as Number).toInt()
                // navArgs is built from an empty y0 array. It is passed both as the first argument
                // of n0.q and into RouteLambda, so both share the same object.
                val navArgs: k0 = com.raltevo.android.vhbuildertools.nb.b.w(
                    arrayOf<y0<*>>(),
                    composer
                )
                val impl: com.raltevo.android.vhbuildertools.o0.p = composer as com.raltevo.android.vhbuildertools.o0.p
                impl.U(1890788296)
                // A missing owner throws IllegalStateException and stops the whole branch. The
                // same check guards each of the three view model requests.
                val localOwner: r1? = com.raltevo.android.vhbuildertools.v4.a.a(impl)
                if (localOwner == null) {
                    throw IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    )
                }
                val factory: com.raltevo.android.vhbuildertools.eh.f =
                    com.raltevo.android.vhbuildertools.m9.g.n(localOwner, impl)
                impl.U(1729797275)
                // An owner that is an s4.o supplies its own extras through e(). Any other owner
                // falls back to u4.a.b.
                val extras: com.raltevo.android.vhbuildertools.u4.c =
                    if (localOwner is com.raltevo.android.vhbuildertools.s4.o) localOwner.e()
                    else com.raltevo.android.vhbuildertools.u4.a.b
                val viewModel: k1 = com.raltevo.android.vhbuildertools.nb.b.F(
                    LsdkTripViewModel::class.java,
                    localOwner,
                    factory,
                    extras,
                    impl
                )
                // These two u(false) calls follow the two U calls made for this view model, and
                // the same pairing repeats in the next two blocks.
                impl.u(false)
                impl.u(false)
                // nb.b.F's result is cast to the class it was asked for. The requests run in a
                // fixed order: trip, then trip detail, then settings.
                val lsdkTripViewModel = viewModel as LsdkTripViewModel
                impl.U(1890788296)
                val localOwner_: r1? = com.raltevo.android.vhbuildertools.v4.a.a(impl)
                if (localOwner_ == null) {
                    throw IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    )
                }
                val factory_: com.raltevo.android.vhbuildertools.eh.f =
                    com.raltevo.android.vhbuildertools.m9.g.n(localOwner_, impl)
                impl.U(1729797275)
                val extras_: com.raltevo.android.vhbuildertools.u4.c =
                    if (localOwner_ is com.raltevo.android.vhbuildertools.s4.o) localOwner_.e()
                    else com.raltevo.android.vhbuildertools.u4.a.b
                val viewModel_: k1 = com.raltevo.android.vhbuildertools.nb.b.F(
                    LsdkTripDetailViewModel::class.java,
                    localOwner_,
                    factory_,
                    extras_,
                    impl
                )
                impl.u(false)
                impl.u(false)
                val lsdkTripDetailViewModel = viewModel_ as LsdkTripDetailViewModel
                impl.U(1890788296)
                val localOwner__: r1? = com.raltevo.android.vhbuildertools.v4.a.a(impl)
                if (localOwner__ == null) {
                    throw IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    )
                }
                val factory__: com.raltevo.android.vhbuildertools.eh.f =
                    com.raltevo.android.vhbuildertools.m9.g.n(localOwner__, impl)
                impl.U(1729797275)
                val extras__: com.raltevo.android.vhbuildertools.u4.c =
                    if (localOwner__ is com.raltevo.android.vhbuildertools.s4.o) localOwner__.e()
                    else com.raltevo.android.vhbuildertools.u4.a.b
                val viewModel__: k1 = com.raltevo.android.vhbuildertools.nb.b.F(
                    LsdkSettingsViewModel::class.java,
                    localOwner__,
                    factory__,
                    extras__,
                    impl
                )
                impl.u(false)
                impl.u(false)
                val lsdkSettingsViewModel = viewModel__ as LsdkSettingsViewModel
                n0.q(
                    navArgs,
                    "sampleApp/sampleAppHome",
                    null,
                    null,
                    "sampleApp",
                    null,
                    null,
                    null,
                    null,
                    RouteLambda(
                        lsdkTripViewModel,
                        navArgs,
                        I as Function0<*>,
                        lsdkTripDetailViewModel,
                        lsdkSettingsViewModel,
                        5
                    ),
                    impl,
                    8,
                    492
                )
                return Unit
            }
        }
    }
}
