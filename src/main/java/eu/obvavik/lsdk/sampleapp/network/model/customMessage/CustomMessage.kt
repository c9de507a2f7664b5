/*
 * Groups a custom message's id, title, body text and its actions.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

data class CustomMessage(
    val id: String,
    val title: String,
    val body: String,
    val actions: List<CustomActionMessage>,
)
