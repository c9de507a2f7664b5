package com.raltevo.android.vhbuildertools.custommessage

import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage.Companion.toActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * The custom message screen (routes home/customMessage and login/customMessage) under the name
 * its callers use. [onLink] opens a link; [onAction] takes an action type and whether the screen
 * stays (true: the message is only marked, as when shown or a link is followed) or is left for the
 * next route (false: an action button).
 */
object CustomMessageKt {
    @JvmStatic
    fun customMessage(message: CustomMessage, onLink: Function1<*, *>, onAction: Function2<*, *, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            CustomMessageScreen(message, onLink as (String) -> Any?, onAction as (CustomActionTypes, Boolean) -> Any?)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun CustomMessageScreen(message: CustomMessage, onLink: (String) -> Any?, onAction: (CustomActionTypes, Boolean) -> Any?) {
    // The message is answered with its buttons, not left with back.
    BackHandler(onBack = {})
    LaunchedEffect(message.id) { onAction(CustomActionTypes.VIEW, true) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(message.title, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text(Html.fromHtml(message.body, Html.FROM_HTML_MODE_COMPACT).toString())
        Spacer(Modifier.height(16.dp))
        for (action in message.actions) {
            val type = action.actionType.toActionType() ?: continue
            Button({
                val link = action.link
                if (type == CustomActionTypes.CUSTOM_ACTION && link != null) {
                    onAction(type, true)
                    onLink(link)
                } else {
                    onAction(type, false)
                }
            }) { Text(action.label) }
        }
    }
}
