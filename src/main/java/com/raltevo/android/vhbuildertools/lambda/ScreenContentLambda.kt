/*
 * Adapts a two-argument call into ComposeErrors.render. The first argument must be a
 * ComposeContext and the second is ignored. The stored dark flag, onClick and flags are forwarded;
 * for example, flags 6 goes out as 7.
 */
package com.raltevo.android.vhbuildertools.lambda

import com.raltevo.android.vhbuildertools.handlers.ComposeErrors
import com.raltevo.android.vhbuildertools.runtime.ComposeContext
import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    @JvmField val dark: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val flags: Int,
    @JvmField val extraFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposeContext
        // the lowest bit is always set on the forwarded flags
        val changedFlags = flags or 1
        ComposeErrors.render(dark, onClick, composer, changedFlags, extraFlags)
        return Unit
    }
}
