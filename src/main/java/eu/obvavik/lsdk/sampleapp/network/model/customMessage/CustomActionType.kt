/*
 * Wraps a single action name string as a plain value holder.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

data class CustomActionType(
    val action: String,
)
