/*
 * Captures ten arguments at construction and replays them, unchanged and in the same order, into a
 * single showBatteryPulseIndicator call each time the composable invoke runs.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.helpers.showBatteryPulseIndicator

internal class ConfigurableTextContent(
    private val modifier: Modifier,
    private val textStyle: j0,
    private val text: String,
    private val enabled: Boolean,
    private val containerColor: Long,
    private val elevation: Float,
    private val textColor: Long,
    private val disabledColor: Long,
    private val borderColor: Long,
    private val onClick: Function1<Any, Unit>
) {
    @Composable
    operator fun invoke() {
        // Argument order matches the constructor exactly, and several arguments share a type, so
        // reordering either side would silently swap values such as the four Long colours.
        showBatteryPulseIndicator(
            modifier,
            textStyle,
            text,
            enabled,
            containerColor,
            elevation,
            textColor,
            disabledColor,
            borderColor,
            onClick
        )
    }
}
