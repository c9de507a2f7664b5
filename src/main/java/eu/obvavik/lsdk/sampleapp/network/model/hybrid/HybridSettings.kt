/*
 * Holds one mutable HybridDevice reference that starts as null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.hybrid

import eu.obvavik.lsdk.sampleapp.network.model.HybridDevice

data class HybridSettings(
    var hybridDevice: HybridDevice? = null
)
