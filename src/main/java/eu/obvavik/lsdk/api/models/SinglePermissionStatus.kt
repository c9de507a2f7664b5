/*
 * Records one permission name together with its grant status.
 */
package eu.obvavik.lsdk.api.models

data class SinglePermissionStatus(
    val permission: String,
    val status: GrantStatus
) {
    /**
     * Each status holds a string value; TO_ASK maps to "toAsk", not to its constant name.
     */
    enum class GrantStatus(val value: String) {
        GRANTED("granted"),
        REJECTED("rejected"),
        TO_ASK("toAsk")
    }
}
