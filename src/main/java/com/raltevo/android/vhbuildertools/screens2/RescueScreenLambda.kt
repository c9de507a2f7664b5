/*
 * Holds twelve screen arguments plus two int flags and passes them to
 * BatteryOnboardingComposables.updateScreen along with the composer it receives; the second invoke
 * argument p2 is not used.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.o0.*

// Re-runs the screen with the captured arguments when it is recomposed.
class RescueScreenLambda(
    private val enabled: Boolean,
    private val selected: Boolean?,
    private val checked: Boolean,
    private val title: String,
    private val onPrimary: () -> Unit,
    private val onValueChange: (Any?) -> Unit,
    private val onSecondary: (Any?) -> Unit,
    private val onTertiary: (Any?) -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val subtitle: String,
    private val changed: Int,
    private val defaults: Int,
) : (com.raltevo.android.vhbuildertools.o0.k, Int) -> Unit {

    override fun invoke(composer: com.raltevo.android.vhbuildertools.o0.k, p2: Int) {
        // Only changed has its lowest bit forced on before it goes through nb.b.D, while defaults
        // goes in as stored: changed 6 becomes 7, and 7 stays 7.
        BatteryOnboardingComposables.updateScreen(
            enabled,
            selected,
            checked,
            title,
            onPrimary,
            onValueChange,
            onSecondary,
            onTertiary,
            onCancel,
            onConfirm,
            onDismiss,
            subtitle,
            composer,
            com.raltevo.android.vhbuildertools.nb.b.D(changed or 1),
            com.raltevo.android.vhbuildertools.nb.b.D(defaults)
        )
    }
}
