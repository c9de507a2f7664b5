/*
 * Application-level callbacks for a tag's firmware update starting, completing or failing, each
 * carrying the event location the per-update service delegate returned.
 */
package it.oblaza.dgtagframework.dfuService

import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagEventLocation

interface DGTagDFUEventDelegate {
    fun didDFUFailed(
        dgTag: DGTag, error: DGTagDFUError, eventLocation: DGTagEventLocation?)
    fun didDFUStarted(dgTag: DGTag, eventLocation: DGTagEventLocation?)
    fun didDFUCompleted(dgTag: DGTag, eventLocation: DGTagEventLocation?)
}
