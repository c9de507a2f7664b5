/*
 * Lists the ten memory-download states; their order matches the codes 0–9 that DGTagMemoryDownload
 * maps.
 */
package it.oblaza.dgtagframework.model

enum class DGTagProfileDownloadMemoryStatus {
        busy, download_start, download_not_available, download_end, download_timeout, download_abort, download_completed, notify_disabled, events_empty, events_ready
    }
