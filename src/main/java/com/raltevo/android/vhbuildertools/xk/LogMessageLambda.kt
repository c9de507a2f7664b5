package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.ni.MessageMapper
import androidx.navigation.NavHostController

class LogMessageLambda : (Any?) -> Unit {
    val navController: NavHostController
    val type: Int

    constructor(navController: NavHostController, type: Int) {
        this.type = type
        this.navController = navController
    }


    override fun invoke(value: Any?) {
        // Types 0 and 1 take a route, the others a flag that is mapped to a route
        when (type) {
            // value must be a String for types 0 and 1 and a Boolean otherwise. A wrong type
            // throws ClassCastException.
            0, 1 -> invoke(value as String)
            else -> navController.navigate(MessageMapper.Companion.routeFor(value as Boolean))
        }
    }

    /**
     * Overload used for types 0 and 1.
     */
    fun invoke(route: String) {
        navController.navigate(route)
    }

}
