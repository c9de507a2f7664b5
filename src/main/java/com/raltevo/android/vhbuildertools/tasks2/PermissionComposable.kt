/*
 * Picks one of three OnBoardingSteps composables by kind and forwards the stored values with the
 * Composer. It also passes changedFlags, with its lowest bit set, through
 * ComposeUtils.updateChangedFlags. The untyped fields first and second hold either two strings or
 * two Boolean callbacks, and the public constructors decide which. The casts in invoke therefore
 * depend on kind matching what was stored.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

class PermissionComposable private constructor(
    private val kind: Int,
    private val first: Any,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val second: Any,
    private val visible: Boolean,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    // The String form always sets kind 2, so invoke reaches PermissionCard.
    constructor(
        first: String,
        second: String,
        enabled: Boolean,
        visible: Boolean,
        onClick: () -> Unit,
        changedFlags: Int
    ) : this(2, first, onClick, enabled, second, visible, changedFlags)

    // In the callback form, kind must be 0 or 1. Any other value reaches the String casts of the
    // PermissionCard branch and throws ClassCastException.
    constructor(
        first: (Boolean) -> Unit,
        onClick: () -> Unit,
        enabled: Boolean,
        second: (Boolean) -> Unit,
        visible: Boolean,
        changedFlags: Int,
        kind: Int
    ) : this(kind, first, onClick, enabled, second, visible, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Composer, arg2: Int) {
        // PermissionCard takes onClick after enabled and visible, while both toggles take it as
        // the second argument.
        when (kind) {
            0 -> OnBoardingSteps.BluetoothToggle(
                first as (Boolean) -> Unit,
                onClick,
                enabled,
                second as (Boolean) -> Unit,
                visible,
                arg1,
                ComposeUtils.updateChangedFlags(changedFlags or 1)
            )
            1 -> OnBoardingSteps.PermissionToggle(
                first as (Boolean) -> Unit,
                onClick,
                enabled,
                second as (Boolean) -> Unit,
                visible,
                arg1,
                ComposeUtils.updateChangedFlags(changedFlags or 1)
            )
            else -> OnBoardingSteps.PermissionCard(
                first as String,
                second as String,
                enabled,
                visible,
                onClick,
                arg1,
                ComposeUtils.updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
