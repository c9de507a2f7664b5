/*
 * Holds three strings and a size and forwards them, in constructor order, to TripsSummary each
 * time invoke composes.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.helpers.TripsSummary

internal class LabeledTextContent(
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val size: Float,
) {
    @Composable
    operator fun invoke() {
        TripsSummary(title, subtitle, hint, size)
    }
}
