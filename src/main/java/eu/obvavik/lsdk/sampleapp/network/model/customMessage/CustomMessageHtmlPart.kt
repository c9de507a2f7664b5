/*
 * Cuts a custom message's HTML body into ordered segments, one per button markup string, and pairs
 * each button with the action whose id matches the button's id attribute. Only the final segment
 * carries the text after its button.
 */
package eu.obvavik.lsdk.sampleapp.network.model.customMessage

data class CustomMessageHtmlPart(
    val bodyBeforeButton: String,
    val hrefButton: String? = null,
    val bodyAfterButton: String? = null,
    val customActionMessage: CustomActionMessage? = null,
    val customActionIdReference: CustomActionIdReference? = null,
) {
    companion object {
        /**
         * Returns null when the id equals no reference string, including when the id is null.
         */
        private fun getReferenceId(htmlReference: String?): CustomActionIdReference? =
            CustomActionIdReference.values().associateBy(CustomActionIdReference::reference)[htmlReference]

        fun divideToCustomMessageHtmlPartsList(
            customActionMessageList: List<CustomActionMessage>,
            htmlButtonsList: List<String>,
            htmlBody: String,
        ): List<CustomMessageHtmlPart> {
            // Captures the first double-quoted id attribute value; without one, id is null and
            // matches only actions whose id is null.
            val regex = "id=\"([^\"]+)\"".toRegex()
            // Each button splits what is left of the body after the previous button
            var remainingBody = htmlBody
            // An empty button list gives an empty result.
            return htmlButtonsList.mapIndexed { index, htmlButton ->
                val bodyParts = remainingBody.split(htmlButton)
                val id = regex.find(htmlButton)?.groupValues?.last()
                val customActionMessage = customActionMessageList.firstOrNull {
                    it.id == id
                }
                val isLastButton = index == htmlButtonsList.size - 1
                if (!isLastButton) {
                    remainingBody = bodyParts.last()
                }
                CustomMessageHtmlPart(
                    bodyBeforeButton = bodyParts.first(),
                    hrefButton = htmlButton,
                    bodyAfterButton = if (isLastButton) bodyParts.last() else null,
                    customActionMessage = customActionMessage,
                    customActionIdReference = getReferenceId(customActionMessage?.id),
                )
            }
        }
    }
}
