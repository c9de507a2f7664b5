package com.raltevo.android.vhbuildertools.custommessage

import android.text.Html
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage.Companion.toActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import com.raltevo.android.vhbuildertools.lambda.MultiLambda

/**
 * The custom message screen (routes home/customMessage and login/customMessage) under the name
 * its callers use: it draws [CustomMessageBody]. [onLink] opens a link; [onAction] takes an action
 * type and whether the screen stays (true: the message is only marked, as when shown or a link is
 * followed) or is left for the next route (false: an action button).
 */
object CustomMessageKt {
    @JvmStatic
    fun customMessage(message: CustomMessage, onLink: Function1<*, *>, onAction: Function2<*, *, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val link = onLink as (String) -> Any?
        @Suppress("UNCHECKED_CAST")
        val action = onAction as (CustomActionTypes, Boolean) -> Any?
        val body: @Composable () -> Unit = {
            CustomMessageBody(message, { url -> link(url) }, { type, stay -> action(type, stay) })
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomMessageTopBar() {
    TopAppBar(title = {})
}

@Composable
fun CustomMessageTitle(message: CustomMessage) {
    Text(message.title)
}

/**
 * The message's HTML body. Its anchors are followed through [onLinkClick] only when [isExpanded]
 * (the body links custom actions); otherwise the body is shown as plain text.
 */
@Composable
fun CustomMessageHtml(text: String, isExpanded: Boolean, onLinkClick: (String) -> Unit) {
    if (isExpanded) {
        Text(AnnotatedString.fromHtml(text, linkInteractionListener = { link -> (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url) } }))
    } else {
        Text(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT).toString())
    }
}

/**
 * A button for each action of a known type. A custom action with a link is marked and its link
 * opened, the screen staying; any other answers the message and leaves it.
 */
@Composable
fun CustomMessageActions(
    actions: List<CustomActionMessage>,
    onActionSelected: (String) -> Unit,
    onActionConfirmed: (CustomActionTypes, Boolean) -> Unit
) {
    for (action in actions) {
        val type = action.actionType.toActionType() ?: continue
        Button({
            val link = action.link
            if (type == CustomActionTypes.CUSTOM_ACTION && link != null) {
                // The first commit's MultiLambda kind 24: marked, reported to analytics as the action's opening, then followed.
                MultiLambda(onActionConfirmed, action.label, onActionSelected, 24)(link)
            } else {
                onActionConfirmed(type, false)
            }
        }) { Text(action.label) }
    }
}
