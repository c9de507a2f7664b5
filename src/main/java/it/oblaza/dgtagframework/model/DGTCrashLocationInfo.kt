/*
 * Pairs one climax position with a list of event locations.
 */
package it.oblaza.dgtagframework.model

data class DGTCrashLocationInfo (
    val positionClimax : DGTagEventLocation,
    val positionList : List<DGTagEventLocation>)
