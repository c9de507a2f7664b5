/*
 * Pairs an error message with its code, both non-null strings.
 */
package eu.obvavik.lsdk.api.models.dto.refresh

data class RefreshErrorResponse(
    val message: String,
    val code: String,
)
