package eu.obvavik.lsdk.api

/**
 * R is covariant (out R), so Error, an LsdkResult<Nothing>, can be returned for any LsdkResult<R>.
 */
sealed class LsdkResult<out R> {
    /** Object that represents that a function call has been successful,
     * and contains a [value] parameter, than can be used for data transport. **/
    data class Success<T>(val value: T) : LsdkResult<T>()

    /**
     * A Success() call with no argument gives Success(NoValue), for calls that have nothing to
     * return.
     */
    companion object {
        /** Function that returns [LsdkSuccess] with a [NoValue] default value. **/
        fun Success() = Success(NoValue)
    }

    /**
     * Object that represents that a function call has failed.
     * Contains a [message] parameter, that can be an exception message,
     * the exception itself in [exception] and the [reason] for
     * which the error happened is specified in [reason].
     */
    data class Error(
        val message: String,
        val exception: Exception? = null,
        val reason: ErrorReason? = null,
    ) : LsdkResult<Nothing>() {
        /**
         * The message falls back to a fixed text when the exception has none, so message is never
         * null.
         */
        constructor(
            exception: Exception,
            reason: ErrorReason? = null
        ) : this(exception.message ?: "Lsdk received an unspecified error (see exception)", exception, reason)
    }

    /**
     * Error.reason holds one of these values. It is optional and stays null when not given.
     */
    enum class ErrorReason {
        /** The object is not logged in. **/
        NOT_LOGGED_IN,
        /** The object has not been started. **/
        LSDK_NOT_STARTED,
        /** The trip detection mode is not supported. **/
        UNSUPPORTED_TRIP_DETECTION_MODE,
        /** The trigger is not coherent with the trip detection mode. **/
        INCOHERENT_TRIGGER_TYPE,
        /** The trip has already been started. **/
        TRIP_ALREADY_STARTED,
        /** The object is associated with one tag, but the tag info is missing. **/
        TRIGGER_TAG_TAGINFO_MISSING,
        /** No tag is associated with the object. **/
        TRIGGER_TAG_NOT_ASSOCIATED,
        /** The object is associated with one tag, but its serial number is missing. **/
        TRIGGER_TAG_SERIAL_NUMBER_MISSING,
        /** The device battery is in low state. **/
        BATTERY_LOW,
        /** The device battery save mode is on. **/
        BATTERY_SAVE_ENABLED,
        /** An ongoing trip does not allow the force sync. **/
        FORCE_SYNC_ONGOING_TRIP,
        /** The network is offline. **/
        FORCE_SYNC_NETWORK_OFFLINE,
        /** Within the cooldown the force sync can't be performed. **/
        FORCE_SYNC_COOLDOWN,
        /** The force sync exceptions belonging to other reasons (remote parameters check excluded, see [REMOTE_PARAMETERS_EXCEPTION]). **/
        FORCE_SYNC_EXCEPTION,
        /** The remote parameters check is not possible due to the network status. **/
        REMOTE_PARAMETERS_NETWORK_OFFLINE,
        /** The remote parameters check failed for an exception. **/
        REMOTE_PARAMETERS_EXCEPTION
        ;
    }

    /** Returns [LsdkError] or [LsdkSuccess] to be printed. **/
    override fun toString(): String {
        // The when is exhaustive because Success and Error are the only subclasses. Note that
        // reason is not printed.
        return when (this) {
            is Success -> "LsdkSuccess[value=$value]"
            is Error -> "LsdkError[message=$message,exception=$exception]"
        }
    }
}
