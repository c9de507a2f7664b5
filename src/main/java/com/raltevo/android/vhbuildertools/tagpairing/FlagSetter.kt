/*
 * Sets the shared Boolean state when called: variant 0 stores true, and any other variant stores
 * false.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.runtime.MutableValue

class FlagSetter(
    val state: MutableValue<Boolean>,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> state.value = true
            else -> state.value = false
        }
    }
}
