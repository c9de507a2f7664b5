/*
 * Plain stand-ins for Compose foundation's platform magnifier factory and magnifier (internal to the served
 * library, and its factory takes Dp/DpSize values where the release build's copy passes plain Floats and
 * Longs): common.ProcessConfigHelper is the copy's factory for platforms whose magnifier can't change zoom.
 */
package com.raltevo.android.vhbuildertools.magnifier

import android.view.View
import android.widget.Magnifier
import com.raltevo.android.vhbuildertools.unit.Density

/** Whether the made magnifiers can change their zoom after being made. */
interface MagnifierSupport {
    fun isEnabled(): Boolean
}

interface MagnifierFactory {
    fun makeMagnifier(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: Density?,
        initialZoom: Float,
    ): MagnifierWrapper
}

/** A platform magnifier as the magnifier node drives it. */
interface MagnifierWrapper

/** The platform magnifier as it was made. */
class DefaultMagnifierWrapper(val magnifier: Magnifier) : MagnifierWrapper
