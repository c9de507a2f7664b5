package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

/**
 * Locates the tag's address ([HomeGeocodeCoroutine]) with the provided [tagSerial].
 */
class HomeTagPairingCoroutine(
    private val homeViewModel: HomeViewModel,
    private val tagSerial: String
) {
    suspend fun run() {
        val vm = homeViewModel
        // Any exception from locateAddress propagates to whoever calls run.
        HomeGeocodeCoroutine(vm, tagSerial)()
    }
}
