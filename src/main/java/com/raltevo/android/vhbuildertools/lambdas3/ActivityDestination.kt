/*
 * A navigation destination bound to the navigator passed in. ActivityNavigator creates it with
 * itself.
 */
package com.raltevo.android.vhbuildertools.lambdas3

public class ActivityDestination
constructor(
    activityNavigator: Navigator<out NavDestination>
) : NavDestination(activityNavigator) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality adds only a type check to the base comparison.
        if (other !is ActivityDestination || !super.equals(other)) return false
        other as ActivityDestination
        return null == null
    }

    override fun toString(): String {
        return buildString {
            append(super.toString())
        }
    }

    // The two constant zero terms leave the hash fully determined by the base hash, which keeps it
    // consistent with equals.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        return result
    }
}
