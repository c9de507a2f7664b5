/*
 * Lists the call kinds that a phone call record's type field accepts.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.phonecall

internal enum class PhoneCallType {
    NORMAL, VOIP, UNKNOWN
}
