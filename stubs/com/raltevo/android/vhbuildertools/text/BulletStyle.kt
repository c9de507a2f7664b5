/* Compose UI's ParagraphStyle under the name a later renaming pass gave it where it styles the HTML text's bullet paragraphs. */
package com.raltevo.android.vhbuildertools.text

typealias BulletStyle = androidx.compose.ui.text.ParagraphStyle
