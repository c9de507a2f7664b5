/*
 * Lists the reference strings that a custom action's id may exactly equal.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

enum class CustomActionIdReference(val reference: String) {
    DOCUMENT_ID("document"),
}
