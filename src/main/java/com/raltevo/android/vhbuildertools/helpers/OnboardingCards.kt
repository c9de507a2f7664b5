package com.raltevo.android.vhbuildertools.helpers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.FormFieldsLambda
import com.raltevo.android.vhbuildertools.composables2.TextFieldLambda

/**
 * The onboarding and settings cards the release build merged into BatteryOnboardingComposables,
 * called as its compiled callers call them (composer last; BatteryOnboardingComposables hands its
 * Java callers on here). Each registers its caller's restart lambda as its recompose scope.
 */
object OnboardingCards {

    /**
     * A tappable card: [iconRes]'s drawable (else [icon]), the [label] with its [value] and [hint];
     * a long press runs [onLongClick], the close button [onDismiss]. [tag] tags it for tests.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun actionCard(
        label: String, iconRes: Int?, hint: String, value: String, onClick: () -> Unit, onLongClick: () -> Unit,
        tag: String, onDismiss: () -> Unit, icon: Painter, composer: Composer, changed: Int, defaults: Int
    ) {
        val c = composer.startRestartGroup(0x2a1c0e51)
        render(c) {
            Card(Modifier.padding(vertical = 4.dp).testTag(tag).combinedClickable(onLongClick = onLongClick, onClick = onClick)) {
                Row(Modifier.padding(16.dp)) {
                    Image(if (iconRes != null) painterResource(iconRes) else icon, null, Modifier.size(24.dp))
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(label, fontWeight = FontWeight.Bold)
                        Text(value)
                        Text(hint)
                    }
                    TextButton(onDismiss) { Text("\u2715") }
                }
            }
        }
        c.endRestartGroup()?.updateScope(FormFieldsLambda(label, iconRes, hint, value, onClick, onLongClick, tag, onDismiss, icon, changed, defaults))
    }

    /** A card with [title] over [body] and the [number] it counts, raised by [elevation] dp. */
    @JvmStatic
    fun LocalCardContent(title: String, body: String, number: String, elevation: Float, composer: Composer, changed: Int) =
        render(composer) {
            Card(Modifier.padding(vertical = 4.dp), elevation = CardDefaults.cardElevation(elevation.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(title, fontWeight = FontWeight.Bold)
                    Text(body)
                    Text(number, fontWeight = FontWeight.Bold)
                }
            }
        }

    /**
     * A field row: [value] in [textColor] (a packed colour) before its trailing [content]; a tap
     * runs [onClick] while [enabled]. TextFieldLambda (mode 1) restarts it.
     */
    @JvmStatic
    fun labeledField(
        modifier: Modifier, value: String, content: Function2<Composer, Int, Unit>, textColor: Long, enabled: Boolean,
        onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int
    ) {
        val c = composer.startRestartGroup(0x2a1c0e53)
        render(c) {
            Row(modifier.clickable(enabled, onClick = onClick).padding(vertical = 8.dp)) {
                Text(value, Modifier.weight(1f), color = Color(textColor.toULong()))
                @Suppress("UNCHECKED_CAST")
                (content as @Composable () -> Unit)()
            }
        }
        c.endRestartGroup()?.updateScope(TextFieldLambda(modifier, value, content, textColor, enabled, onClick, changed, defaults))
    }

    /** A slider from [min] to [max] in steps of [step], starting at [min]. */
    @Composable
    fun SliderSection(min: Float, max: Float, step: Float) {
        var value by remember { mutableFloatStateOf(min) }
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(value.toString())
            Slider(value, { value = it }, valueRange = min..max, steps = if (step > 0f) ((max - min) / step).toInt() - 1 else 0)
        }
    }

    private fun render(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The trips' summary: [title] over [subtitle] and [hint], [size] dp apart. */
@Composable
fun TripsSummary(title: String, subtitle: String, hint: String, size: Float) {
    Column {
        Text(title, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(size.dp))
        Text(subtitle)
        Text(hint)
    }
}

/**
 * An outlined button with [text] in [textStyle]: [containerColor] inside, [borderColor] around,
 * [textColor] (or [disabledColor] while not [enabled]); a tap hands [text] to [onClick].
 */
@Composable
fun showBatteryPulseIndicator(
    modifier: Modifier, textStyle: TextStyle, text: String, enabled: Boolean, containerColor: Long, elevation: Float,
    textColor: Long, disabledColor: Long, borderColor: Long, onClick: (Any) -> Unit
) {
    OutlinedButton(
        { onClick(text) }, modifier, enabled,
        colors = ButtonDefaults.outlinedButtonColors(Color(containerColor.toULong()), Color(textColor.toULong()), disabledContentColor = Color(disabledColor.toULong())),
        elevation = ButtonDefaults.buttonElevation(elevation.dp),
        border = BorderStroke(1.dp, Color(borderColor.toULong()))
    ) { Text(text, style = textStyle) }
}
