/*
 * Loads the data set from DGTagManagerInitialized's repository into its dataSet. It then notifies
 * the delegate that the SDK is initialized, and then requests connections for paired devices.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.dgtagmanager.DGTagBleManagerDelegate

internal suspend fun retrieveDataAndStartOperations(dgTagBleManagerDelegate: DGTagBleManagerDelegate) =
    with(DGTagManagerInitialized.dgTagRepository) {
        DGTagManagerInitialized.dataSet = this.loadDataSet()
        dgTagBleManagerDelegate.onDgTagSdkInitialized()
        DGTagManagerInitialized.requestConnectionForPairedDevices()
    }
