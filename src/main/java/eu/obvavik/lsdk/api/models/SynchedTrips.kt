/*
 * Pairs a trip UUID with whether that trip is synched.
 */
package eu.obvavik.lsdk.api.models

data class SynchedTrips(
    val tripUuid: String,
    val synchedStatus: PingTripsSynchedStatus
) {
    enum class PingTripsSynchedStatus {
        SYNCHED,
        NOT_SYNCHED;

        companion object {
            /**
             * Only 0 gives NOT_SYNCHED; any other Int, negatives included, gives SYNCHED.
             */
            fun Int.toPingTripsSinchedStaus() = if (this == 0) NOT_SYNCHED else SYNCHED
        }
    }
}
