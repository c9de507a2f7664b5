package com.raltevo.android.vhbuildertools.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.raltevo.android.vhbuildertools.config2.LoginInsertData
import com.raltevo.android.vhbuildertools.config2.LoginScreen
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

/**
 * Stands in for navigation.LoginScreenContent's login case (kind 1) and the login graph it hosts
 * (lambda.RouteLambda, tag 4) while those files do not compile (LoginScreenContent's other case
 * needs lambda.MultiLambda): the login steps on their own nav controller, "login/insertdata" then
 * "login/otp", ending in the login action. Its constructor is LoginScreenContent's, so the root
 * graph takes it under that name with one import, and drops it once the real one compiles.
 */
class LoginSteps(
    private val entry: Any?,
    private val holder: Any?,
    private val onDone: Any?,
    private val state: Any?,
    private val activity: Any?,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = { Steps(entry as NavHostController, holder as LoginViewModel, onDone as () -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun Steps(navController: NavHostController, model: LoginViewModel, onDone: () -> Unit) {
    NavHost(navController, "login/insertdata", route = "login") {
        composable("login/insertdata") { LoginInsertData(navController, model) }
        composable("login/otp") { ComposeUtils.LoginScreen(model, onDone, navController, currentComposer, 0) }
    }
}
