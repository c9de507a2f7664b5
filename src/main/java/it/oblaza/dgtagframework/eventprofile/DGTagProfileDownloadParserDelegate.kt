/*
 * Callbacks that report crash-profile download progress and samples resent after the bulk download
 * ends.
 */
package it.oblaza.dgtagframework.eventprofile

import it.oblaza.dgtagframework.model.DGTag

interface DGTagProfileDownloadParserDelegate {
        fun didMissingPacketReceivedFor(dgTag: DGTag)
        fun crashProfileProgressDidChange(progress: Float, crashId: Int, dgTag: DGTag)
}
