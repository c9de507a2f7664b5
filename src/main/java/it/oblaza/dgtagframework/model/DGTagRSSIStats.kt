/*
 * Holds max, min and average RSSI values, visible only inside the module.
 */
package it.oblaza.dgtagframework.model

data class DGTagRSSIStats(
    internal var maxRssi: Int,
    internal var minRssi: Int,
    internal var avgRssi: Double,
)
