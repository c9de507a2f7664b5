package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel

/**
 * Calls [HomeViewModel.getAddressLatLon] with the provided [tagSerial].
 */
class HomeTagPairingCoroutine(
    private val homeViewModel: HomeViewModel,
    private val tagSerial: String
) {
    suspend fun run() {
        val vm = homeViewModel
        // Any exception from locateAddress propagates to whoever calls run.
        vm.getAddressLatLon(tagSerial)
    }
}
