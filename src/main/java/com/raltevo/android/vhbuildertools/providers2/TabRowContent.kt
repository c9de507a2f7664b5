/*
 * The kind argument selects one of two roles. Any kind other than 0 builds the outer layout: f1.a,
 * with selectedTabIndex from listState.j() and tabs filled by a recursive kind-0 call, then n0.j,
 * whose pages come from AnomalyItemsContent(2, items). Kind 0 emits one w0.a per item. Tabs and
 * pages share one listState, so both follow the same index.
 */
package com.raltevo.android.vhbuildertools.providers2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.pager.l0
import com.raltevo.android.vhbuildertools.pager.j
import com.raltevo.android.vhbuildertools.anomalies.AnomalyItemsContent
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.f
import com.raltevo.android.vhbuildertools.i0.f1
import com.raltevo.android.vhbuildertools.i0.w0
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.lambdas2.t1
import com.raltevo.android.vhbuildertools.composables2.IndexedActionLambda

@Composable
fun TabRowContent(kind: Int, listState: l0, items: List<Pair<String, Any>>, scope: i0) {
    when (kind) {
        0 -> {
            // The list position is the tab index, so the order of items fixes which page each tab
            // matches.
            items.forEachIndexed { index, data ->
                val selected = listState.j() == index

                // If listState.j() returns 2, only the third item gets selected = true; its
                // onClick is built with index 2.
                w0.a(
                    selected = selected,
                    onClick = IndexedActionLambda(scope, listState, index, 1),
                    text = {
                        TabContent(1, data, listState, index)
                    },
                )
            }
        }
        else -> {
            // The tabs slot calls back into this function with kind 0, so the per-item branch runs
            // inside f1.a.
            f1.a(
                selectedTabIndex = listState.j(),
                containerColor = s.f,
                indicator = t1(listState, 12),
                tabs = {
                    TabRowContent(0, listState, items, scope)
                },
            )
            // The items list is passed whole to AnomalyItemsContent, and the page number from
            // pageContent is passed on with it.
            n0.j(
                state = listState,
                pageContent = { page -> AnomalyItemsContent(2, items)(this, page) }
            )
        }
    }
}
