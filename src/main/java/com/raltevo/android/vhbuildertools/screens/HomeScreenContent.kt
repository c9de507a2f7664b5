/*
 * Composes the home screen body as one layout node with two children, both placed through
 * boxScope.a on a shared base modifier: HomePageContent, handed to n0.j together with the
 * PagerState, and HomePageTabs. That one PagerState, held as scaffoldState, links them. n0.j
 * receives it, HomePageTabs receives its currentPage, and the NavHostContentLambda given to
 * HomePageTabs as its callback carries it too. So a choice made in HomePageTabs reaches the same
 * state the content is built from.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.pager.PagerState
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.s1
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.x0

import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

import it.nornevel.tag.MainActivity

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class HomeScreenContent(
    val flags: Int,
    val scaffoldState: PagerState,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val tagState: UIPermissionsData,
    val devicesViewModel: DevicesViewModel,
    val homeViewModel: HomeViewModel,
    val rescueViewModel: RescueViewModel,
    val scope: PermissionAnomalyMonitor,
    val activity: MainActivity,
    val pageTitle: String,
    val subtitle: String,
    val onAction: Function1<*, *>,
    val coroutineScope: com.raltevo.android.vhbuildertools.ln.i0,
) : Lambda<Unit>(3), Function3<x0, com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    // pd is passed unchanged to HomePageContent, along with the dirty value computed here, so the
    // content's own checks start from these flags.
    override fun invoke(pd: x0, composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        // When the 0xe bits of changed are clear, dirty adds 4 if impl.g(pd) returns true and 2 if
        // not; otherwise changed is kept as is. For example, changed = 16 with g false gives dirty
        // = 16 or 2 = 18.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as com.raltevo.android.vhbuildertools.o0.p).g(pd)) 4 else 2)
        } else {
            changed
        }
        // The else branch is skipped only when the masked bits equal 18 and C() returns true.
        // dirty = 18 gives 18 and 0x5b = 18, so C() decides; dirty = 2 gives 2, so the content is
        // built.
        if ((dirty and 0x5b) == 18 && (composer as com.raltevo.android.vhbuildertools.o0.p).C()) {
            composer.O()
        } else {
            val impl = composer as com.raltevo.android.vhbuildertools.o0.p
            // Inlined layout node holding the paged content and the bottom child
            impl.U(733328855)
            // This base modifier is used for the node itself and, through boxScope.a, for both
            // children. The children differ only in the uo.c value joined to it: L for the content
            // and R for HomePageTabs.
            val modifier = com.raltevo.android.vhbuildertools.a1.j.b
            val measurePolicy = com.raltevo.android.vhbuildertools.y.r.c(
                com.raltevo.android.vhbuildertools.uo.c.K,
                false,
                impl
            )
            impl.U(-1323940314)
            // compoundKey is read before the node calls below, so the later E() comparison checks
            // against this earlier value.
            val compoundKey = impl.P
            val locals: s1 = impl.o()
            val factory = com.raltevo.android.vhbuildertools.v1.h.b
            val content = androidx.compose.ui.layout.a.l(modifier)
            if (impl.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                n0.D()
            }
            impl.X()
            if (impl.O) {
                impl.n(factory)
            } else {
                impl.i0()
            }
            com.raltevo.android.vhbuildertools.k9.a.W0(impl, measurePolicy, com.raltevo.android.vhbuildertools.v1.h.f)
            com.raltevo.android.vhbuildertools.k9.a.W0(impl, locals, com.raltevo.android.vhbuildertools.v1.h.e)
            val setKey = com.raltevo.android.vhbuildertools.v1.h.i
            if (impl.O || impl.E() != compoundKey) {
                com.raltevo.android.vhbuildertools.qn.f.s(compoundKey, impl, compoundKey, setKey)
            }
            com.raltevo.android.vhbuildertools.qn.f.t(0, content, n2(impl), impl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b.a
            n0.j(
                scaffoldState,
                boxScope.a(modifier, com.raltevo.android.vhbuildertools.uo.c.L),
                null,
                null,
                0,
                0.0f,
                null,
                null,
                false,
                false,
                null,
                null,
                o4.s(
                    impl,
                    -1855339946,
                    HomePageContent(
                        navController,
                        homeViewModel,
                        devicesViewModel,
                        onAction,
                        flags,
                        pageTitle,
                        pd,
                        dirty,
                        rescueViewModel,
                        subtitle
                    )
                ),
                impl,
                100663296,
                384,
                3836
            )
            // currentPage is read from the same scaffoldState given to n0.j. The callback is the
            // mode 0 NavHostContentLambda, which receives that PagerState as well.
            HomePageTabs(
                boxScope.a(modifier, com.raltevo.android.vhbuildertools.uo.c.R),
                scaffoldState.currentPage,
                NavHostContentLambda(homeViewModel, activity, tagState, scope, coroutineScope, scaffoldState),
                impl,
                0
            )
            impl.u(false)
            impl.u(true)
            impl.u(false)
            impl.u(false)
        }
    }
}
