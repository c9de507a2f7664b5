/*
 * Draws one of two message layouts as a Function1 that receives its layout scope as the argument.
 * Kind 0 places an upward-arrow icon, described by the label, beside the message text with 8 dp
 * between them. Other kinds draw an error image next to a column that holds the label above the
 * message. The secondary constructor that is called fixes the kind, so callers choose a layout by
 * argument order.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.theme.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.theme.IconTokens
import com.raltevo.android.vhbuildertools.config2.n0
import it.nornevel.tag.R

internal class IconMessageContent private constructor(
    private val kind: Int,
    private val label: String,
    private val message: String,
    private val bits: Int,
) : Function1<Any, Unit> {
    /**
     * The order label, Int, String selects kind 0. Overloads are resolved by argument types, so
     * passing the message before the Int selects the column layout instead.
     */
    constructor(label: String, bits: Int, message: String) : this(0, label, message, bits)
    constructor(label: String, message: String, bits: Int) : this(1, label, message, bits)

    // Kind 0 is drawn inside a row scope, any other kind inside a column scope.
    @Composable
    override operator fun invoke(scope: Any) {
        when (kind) {
            // The scope argument must be a RowScope here; any other value makes the cast throw
            // ClassCastException.
            0 -> with(scope as RowScope) { RowContent() }
            else -> ColumnContent()
        }
    }

    @Composable
    fun RowScope.RowContent() {
        Icon(
            painter = painterResource(id = R.drawable.baseline_arrow_circle_up_24),
            contentDescription = label
        )
        Text(
            text = message,
            modifier = Modifier.padding(start = 8.dp)
        )
    }

    @Composable
    fun ColumnContent() {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the image and the text
        // column are centred vertically against one shared height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = Dimens.iconSpacing)
                    .padding(start = Dimens.iconSpacing)
            )
            // The end padding uses the icon spacing, not the text spacing, so the column's outer
            // edge mirrors the image's start inset.
            Column(
                modifier = Modifier
                    .padding(vertical = Dimens.textSpacing)
                    .padding(
                        start = Dimens.textSpacing,
                        end = Dimens.iconSpacing
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                n0.w(ColorSchemeTokens.surfaceColor) {
                    Text(text = label)
                }
                n0.w(IconTokens.icon) {
                    Text(text = message)
                }
            }
        }
    }
}
