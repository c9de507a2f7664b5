package com.raltevo.android.vhbuildertools.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.lambda.RouteLambda
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * Stands in for navigation.LoginScreenContent's login case (kind 1) while that file does not compile
 * (its other case, the dialog host, needs lambda.MultiLambda): the login graph lambda.RouteLambda
 * builds (tag 4: "login/insertdata", "login/otp", "login/customMessage") on its own nav controller,
 * under route "login". Its constructor is LoginScreenContent's, so the root graph takes it under that
 * name with one import, and drops it once the real one compiles; the root graph hands it the custom
 * message as the handler's flow, read here as the state RouteLambda takes.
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
        val content: @Composable () -> Unit = {
            val navController = entry as NavHostController
            val messages = (state as StateFlow<*>).collectAsState()
            // One graph builder for the host's life: a new one would make the nav host set a new
            // graph, which starts the login over at its first step.
            val graph = remember(navController, holder, onDone, messages, activity) {
                RouteLambda(navController, holder as LoginViewModel, onDone as Function0<*>, messages, activity as MainActivity)
            }
            n0.q(navController, "login/insertdata", null, null, "login", null, null, null, null, graph, currentComposer, 8, 492)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
