/*
 * Pairs an optional trips result with a loading flag, for comparison and printing.
 */
package com.raltevo.android.vhbuildertools.transition

import eu.obvavik.lsdk.api.LsdkResult

/**
 * Both values default, to null and false, so a bare constructor call gives the idle state.
 */
class UITripsState(val tripsResult: LsdkResult<*>? = null, val loadingState: Boolean = false) {
    override fun toString(): String {
        return "UITripsState(tripsResult=$tripsResult, loadingState=$loadingState)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UITripsState) return false

        if (tripsResult != other.tripsResult) return false
        if (loadingState != other.loadingState) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode counts a null tripsResult as 0, so the default state hashes
        // to 31*0+0 = 0 and loading with no result hashes to 1.
        var result = tripsResult.hashCode()
        result = 31 * result + (if (loadingState) 1 else 0)
        return result
    }
}
