/*
 * Forwards min, max and step unchanged to OnboardingCards.SliderSection, with no range checks.
 */
package com.raltevo.android.vhbuildertools.providers2

import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.helpers.OnboardingCards

@Composable
fun FloatParamsContent(
    min: Float,
    max: Float,
    step: Float
) {
    OnboardingCards.SliderSection(min, max, step)
}
