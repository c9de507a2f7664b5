package eu.obvavik.lsdk.api.models

/**
 * The type of distraction.
 *
 * @param CALL_IN An incoming phone call.
 * @param CALL_OUT An outgoing phone call.
 * @param CALL_PREEXISTING A call that was already in progress.
 * @param CALL_VOIP An incoming or outgoing VoIP call.
 */
enum class DistractionType{
    /**
     * VoIP has one constant for both directions, unlike regular calls.
     */
    CALL_IN,
    CALL_OUT,
    CALL_PREEXISTING,
    CALL_VOIP,
}
