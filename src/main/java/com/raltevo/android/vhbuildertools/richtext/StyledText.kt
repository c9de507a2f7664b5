/*
 * Splits the text at the highlight tags and builds one annotated string, styling only the parts
 * that stood between an opening and a closing tag.
 */
package com.raltevo.android.vhbuildertools.richtext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.raltevo.android.vhbuildertools.textstyle.TextTagStyles

/** A text whose `<highlight>` parts take [tagStyles]' highlight style. */
@Composable
fun StyledText(text: String, style: TextStyle, tagStyles: TextTagStyles) {
    // "a<highlight>b</highlight>c" gives [a, b, c], so the odd indexes are the tagged parts.
    val parts = text.split("<highlight>", "</highlight>")
    Text(buildAnnotatedString {
        parts.forEachIndexed { i, part ->
            val highlight = tagStyles.highlight
            // A null highlight style leaves every part plain, with the tags still removed.
            if (i % 2 == 1 && highlight != null) withStyle(highlight) { append(part) } else append(part)
        }
    }, style = style)
}
