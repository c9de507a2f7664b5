/*
 * Reads the whitelist result once per invoke and acts on it. A done result moves on to
 * Step5Screen.route through z4.v.p. An error of any kind moves to the same route and sets the
 * loading flag true. A missing result, or one without an error, changes nothing.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.onboarding.Step5Screen

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.BatteryWhitelistDone
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

import it.nornevel.tag.MainActivity

class BatteryWhitelistCheck(
    private val model: HomeViewModel,
    private val navController: k0,
    private val activity: MainActivity,
    private val whitelistState: n3<BatteryWhitelistDone?>,
    private val loadingState: h1<Boolean>
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        // A null result, or a done that is null or false, both count as not done.
        val isDone = whitelistState.value?.let {
            it.done == true
        } ?: false
        if (isDone) {
            com.raltevo.android.vhbuildertools.z4.v.p(navController, Step5Screen.route)
        } else {
            val throwable = whitelistState.value?.error?.exception
            // Both error branches navigate on to the same destination and show the battery dialog,
            // whose button tries the whitelist confirmation again.
            if (throwable is java.io.IOException) {
                com.raltevo.android.vhbuildertools.z4.v.p(navController, Step5Screen.route)
                loadingState.value = true
            } else {
                val rm = whitelistState.value?.error?.exception
                // Non-IO errors reach this check; with no exception at all, no navigation happens
                // and the flag keeps its value.
                if (rm != null) {
                    com.raltevo.android.vhbuildertools.z4.v.p(navController, Step5Screen.route)
                    loadingState.value = true
                }
            }
        }
    }
}
