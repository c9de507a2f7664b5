/*
 * Holds one running update: the tag, target firmware version, library controller used to abort it,
 * and an optional per-update delegate.
 */
package it.oblaza.dgtagframework.dfuService

import it.oblaza.dgtagframework.model.DGTag

import no.nordicsemi.android.dfu.DfuServiceController

class DgTagDfu(
    val dgTag: DGTag,
    val firmwareVersion: String,
    val dfuServiceController: DfuServiceController,
    var dfuServiceDelegate: DGTagDFUServiceDelegate? = null
)
