package it.oblaza.dgtagframework.model

/**
 * Represents the status of a trip: started, stopped, restarted, running or unknown.
 */
enum class TripStatus(val code: Short) {
    /**
     * Unknown is -1, outside the 0x00–0x03 range of known statuses.
     */
    Start(0x00), Stop(0x01), Restart(0x02), Running(0x03), Unknown(-1)
}
