package com.raltevo.android.vhbuildertools.login

import androidx.navigation.NavController
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import com.raltevo.android.vhbuildertools.screens.startRoute
import it.nornevel.tag.MainActivity

/**
 * Stands in for screens.ActionLambda's login case (13) while that file does not compile: the login
 * done, the root graph goes on to the start route (onboarding, or home once every check passes)
 * with the login left off the back stack. Its constructor is ActionLambda's, so the root graph
 * takes it under that name with one import.
 */
class LoginDoneAction(private val kind: Int, private val navController: Any?, private val activity: Any?) : () -> Unit {
    override fun invoke() {
        ParcelReader.navigateReplacing(navController as NavController, startRoute(activity as MainActivity))
    }
}
