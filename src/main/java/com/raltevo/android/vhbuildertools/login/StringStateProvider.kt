/*
 * Passes the initial text to n0.H0 on each invoke.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.config2.n0

class StringStateProvider(
    private val initialText: String?,
    private val mode: Int
) : () -> h1<String?> {
    override fun invoke(): h1<String?> = createState()

    /**
     * Modes 0 through 3 turn a null text into an empty string, while any other mode, for example
     * 4, passes null through.
     */
    fun createState(): h1<String?> = when (mode) {
        in 0..3 -> n0.H0(initialText.orEmpty())
        else -> n0.H0(initialText)
    }
}
