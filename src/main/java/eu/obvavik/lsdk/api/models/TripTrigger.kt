/*
 * Records what started a trip: its type, optional tag info, a timestamp and a source that defaults
 * to DEFAULT.
 */
package eu.obvavik.lsdk.api.models

data class TripTrigger(
    val type: TripTriggerType,
    val tagInfo: TagInfo? = null,

    val timestampMillis: Long,

    val source: TripTriggerSource = TripTriggerSource.DEFAULT,
    var extra: String? = null,

    ) {
    /**
     * Only the exact empty string is cleared; blank strings such as " " are kept as they are.
     */
    init {
        // An empty extra is stored as null
        if (extra == "") extra = null
    }

    enum class TripTriggerType {
        MANUAL,
        TAG,
        HYBRID
    }

    enum class TripTriggerSource {
        DEFAULT,
        CONNECT,
        DISCONNECT,
        PAIRING_SUCCESS
    }
}
