/* Compose UI's FontWeight constants under the names a later renaming pass gave them: the headings' weight is bold. */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.text.font.FontWeight

object FontStyles {
    @JvmField val headingWeight = FontWeight.Bold
}
