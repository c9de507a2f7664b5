/*
 * Holds one custom message action and converts its raw action type string into the enum.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

import timber.log.Timber

data class CustomActionMessage(
    val actionType: String,
    val label: String,
    val link: String?,
    val id: String?,
) {
    companion object {
        /**
         * Matches the enum name exactly and case-sensitively; an unknown name is logged through
         * Timber and yields null instead of throwing.
         */
        fun String.toActionType(): CustomActionTypes? = try {
            CustomActionTypes.valueOf(this)
        } catch (e: Exception) {
            Timber.e(
                IllegalStateException(
                    "CustomMessage action type conversion failed: ${e.message}",
                    e,
                ),
            )
            null
        }
    }
}
