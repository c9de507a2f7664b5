/*
 * Lists the three kinds of message an LSDK payload can carry.
 */
package eu.obvavik.lsdk.api.models.dto

enum class LsdkMessageType {
    NOTIFICATION,
    DATA,
    SENSOR,
}
