package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/*
 * Text and spacer composables of the design kit that the release build merged into unrelated
 * holders (CoroutineLauncher, AdobeIdentityStore), called as their compiled callers call them
 * (colours as packed longs, composer last). Each registers the caller's restart lambda as its
 * recompose scope.
 */

/** The text style of a labelled text or field. */
typealias LabelStyle = TextStyle

/** A vertical gap of [size] dp. */
fun CoroutineLauncher.FirstSizedDimensContent(state: Dimens, size: Float, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(0x4d1e0001)
    render(c) { Spacer(Modifier.height(size.dp)) }
    c.endRestartGroup()?.updateScope(ConfigurableContentLambda(state, size, changed, 0))
}

/** A horizontal gap of [size] dp. */
fun CoroutineLauncher.SecondSizedDimensContent(state: Dimens, size: Float, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(0x4d1e0002)
    render(c) { Spacer(Modifier.width(size.dp)) }
    c.endRestartGroup()?.updateScope(ConfigurableContentLambda(state, size, changed, 1))
}

/** [text] in [color] (an error's red, as packed colour). */
fun CoroutineLauncher.coloredText(text: String, color: Long, composer: Composer?, changed: Int, defaults: Int) {
    val c = composer!!.startRestartGroup(0x4d1e0003)
    render(c) { Text(text, color = Color(color.toULong())) }
    c.endRestartGroup()?.updateScope(TextStyleLambda(changed, defaults, color, text) as (Composer, Int) -> Unit)
}

/** A label: [text] in [textColor] on [backgroundColor], at [alpha], in at most [maxLines] lines. */
fun AdobeIdentityStore.label(
    text: String, modifier: Modifier, textColor: Long, alpha: Float, backgroundColor: Long, maxLines: Int,
    composer: Composer, changed: Int, defaults: Int
) {
    val c = composer.startRestartGroup(0x4d1e0004)
    render(c) {
        Text(text, modifier.background(Color(backgroundColor.toULong())).alpha(alpha), color = Color(textColor.toULong()), maxLines = maxLines)
    }
    c.endRestartGroup()?.updateScope(LabelText(text, modifier, textColor, alpha, backgroundColor, maxLines, changed, defaults))
}

/** [label] in bold over [text] in [style], between [minLines] and [maxLines] lines. */
fun AdobeIdentityStore.labeledText(
    label: String, text: String, style: LabelStyle, maxLines: Int, minLines: Int, composer: Composer?, changed: Int, defaults: Int
) {
    val c = composer!!.startRestartGroup(0x4d1e0005)
    render(c) {
        Column {
            Text(label, fontWeight = FontWeight.Bold)
            Text(text, style = style, maxLines = maxLines, minLines = minLines)
        }
    }
    c.endRestartGroup()?.updateScope(LabelTextLambda(label, text, style, maxLines, minLines, changed, defaults) as (Composer, Int) -> Unit)
}

private fun render(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
