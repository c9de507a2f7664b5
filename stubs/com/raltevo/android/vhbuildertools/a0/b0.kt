/*
 * Compose foundation's text content lambdas under the release build's shrunk name a0.b0; kind 12 is a
 * linked text: the annotated text drawn clickable, a tap on a "URL" annotation opening it through the
 * UriHandler.
 */
package com.raltevo.android.vhbuildertools.a0

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

class b0(private val kind: Int, private val text: AnnotatedString, private val uriHandler: UriHandler) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            @Suppress("DEPRECATION")
            ClickableText(text) { offset ->
                text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
