/*
 * Wraps a memory-download notification made of a timestamp and a numeric status code. The
 * initializer maps that code onto the download status enum and exposes it through a read-only
 * property.
 */
package it.oblaza.dgtagframework.model

data class DGTagMemoryDownload(
    internal var timestamp: Int,
    private val statusCode: Int
) {
    /**
     * Stays uninitialized when the code falls outside 0–9, so reading it then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var status: DGTagProfileDownloadMemoryStatus
        private set

    init {
        // Codes 0–9 follow the enum's declaration order, so 3 gives download_end.
        when (statusCode) {
            0 -> status = DGTagProfileDownloadMemoryStatus.busy
            1 -> status = DGTagProfileDownloadMemoryStatus.download_start
            2 -> status = DGTagProfileDownloadMemoryStatus.download_not_available
            3 -> status = DGTagProfileDownloadMemoryStatus.download_end
            4 -> status = DGTagProfileDownloadMemoryStatus.download_timeout
            5 -> status = DGTagProfileDownloadMemoryStatus.download_abort
            6 -> status = DGTagProfileDownloadMemoryStatus.download_completed
            7 -> status = DGTagProfileDownloadMemoryStatus.notify_disabled
            8 -> status = DGTagProfileDownloadMemoryStatus.events_empty
            9 -> status = DGTagProfileDownloadMemoryStatus.events_ready
            else -> println("Non known status code: $statusCode")
            }
        }

}
