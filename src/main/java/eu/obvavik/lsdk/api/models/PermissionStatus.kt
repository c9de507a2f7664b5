/*
 * Pairs an overall permission verdict with a set of per-permission statuses, so duplicate entries
 * collapse.
 */
package eu.obvavik.lsdk.api.models

data class PermissionStatus(
    val globalStatus: GlobalPermissionStatus,
    val permissionSet: Set<SinglePermissionStatus>
) {
    enum class GlobalPermissionStatus {
        ALL,
        FAIL,
        ONLY_REQUIRED
    }
}
