/*
 * A navigator that creates ActivityDestination instances tied to itself. At construction it finds
 * the hosting Activity by following base contexts. Popping the back stack finishes that Activity.
 * Navigating is not supported and always throws.
 */
package com.raltevo.android.vhbuildertools.lambdas3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@NavigatorName("activity")
public open class ActivityNavigator(
    context: Context
) : Navigator<ActivityDestination>() {

    // First Activity found while walking down the chain of base contexts
    @JvmField
    public val activity: Activity? = generateSequence<Any>(context, DispatchLambda.BASE_CONTEXT)
        .firstOrNull { it is Activity } as Activity?

    public override fun createDestination(): ActivityDestination = ActivityDestination(this)

    /**
     * error throws IllegalStateException with the destination id in the message, so this never
     * returns.
     */
    public override fun navigate(destination: ActivityDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        error(message = "Destination ${destination.id} does not have an Intent set.")
    }

    /**
     * Returns true only when an Activity was found and finish was called, and false when the
     * context chain held no Activity.
     */
    public override fun popBackStack(): Boolean {
        return activity?.run {
            finish()
            true
        } ?: false
    }
}
