/*
 * Carries one location sample with a public timestamp; every other field is visible only inside
 * the module.
 */
package it.oblaza.dgtagframework.model

data class DGTagEventLocation(
    var timestamp: Long,
    internal var latitude: Double,
    internal var longitude: Double,
    internal var speed: Double,
    internal var heading: Int,
    internal var bearing: Int,
    internal var quality: Int,
    internal var accuracy: Float
) {

}
