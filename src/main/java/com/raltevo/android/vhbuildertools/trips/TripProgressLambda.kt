package com.raltevo.android.vhbuildertools.trips

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda whose body is chosen by [variant]: 0 yields the current position,
 * 1 the maximum position, 2 whether it can move back and any other value whether it can move forward.
 */
class TripProgressLambda(@JvmField val target: ScrollModel, @JvmField val variant: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Variant 0 reads the current position; every other variant reads maxPosition.c().
     */
    fun scrollValue(): Float {
        return when (variant) {
            0 -> target.position().toFloat()
            else -> target.maxPosition.c().toFloat()
        }
    }

    fun canScroll(): Boolean {
        return when (variant) {
            // Both checks are strict, so at 0 it cannot move back and at the maximum it cannot
            // move forward.
            2 -> target.position() > 0
            else -> target.position() < target.maxPosition.c()
        }
    }

    override fun invoke(): Any {
        return when (variant) {
            0 -> scrollValue()
            1 -> scrollValue()
            2 -> canScroll()
            else -> canScroll()
        }
    }
}
