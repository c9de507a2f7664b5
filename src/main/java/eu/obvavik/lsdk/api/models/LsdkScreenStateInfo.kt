/*
 * Holds a display's id, name, state text and validity flag.
 */
package eu.obvavik.lsdk.api.models

data class LsdkScreenStateInfo(
    val displayId: Int,
    val name: String,
    val state: String,
    val isValid: Boolean
)
