/*
 * Per-update callbacks for state changes, errors and progress; the state and error calls return an
 * event location that FotaManager forwards to its event delegate.
 */
package it.oblaza.dgtagframework.dfuService

import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagEventLocation

interface DGTagDFUServiceDelegate {
    fun dfuStateDidChange(state: DGTagDFUState, dgTag: DGTag): DGTagEventLocation?
    fun dfuError(error: DGTagDFUError, message: String, code: Int = -1, dgTag: DGTag): DGTagEventLocation?
    fun dfuProgressDidChange(progress: Int, currentSpeedBytesPerSecond: Float, avgSpeedBytesPerSecond: Float, dgTag: DGTag)
}
