/*
 * Lists the action type names that toActionType can convert from strings.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

enum class CustomActionTypes {
    PRIMARY_ACTION,
    SECONDARY_ACTION,
    CUSTOM_ACTION,
    VIEW,
}
