package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

/**
 * A text content lambda: [variant] 11 the button kit's label drawn inside the replay masker
 * (ci.MaskedTextLambda), in the enabled label's weight (bold, as its unmasked text); 13 a toolbar's title (ki.ToolbarContent).
 * Each draws [text] in the text style and colour its caller provides; [flags] are the caller's
 * changed bits for the text.
 */
class y(
    @JvmField val text: String?,
    @JvmField val flags: Int,
    @JvmField val variant: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = {
            if (variant == 11) Text(text.orEmpty(), fontWeight = FontWeight.Bold) else Text(text.orEmpty())
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
