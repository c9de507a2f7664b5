package com.raltevo.android.vhbuildertools.textstyle

import androidx.compose.ui.text.SpanStyle

/** The span styles StyledText gives the parts of a text marked with a tag: `<highlight>...</highlight>`. */
class TextTagStyles(val highlight: SpanStyle? = null)
