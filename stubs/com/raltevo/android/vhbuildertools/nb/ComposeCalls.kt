/*
 * navigation-compose, lifecycle-viewmodel-compose and lifecycle-runtime calls that nb.b (Java)
 * hands on to, as Kotlin is needed to call composables: F = viewModel(class, owner, factory, extras), w =
 * rememberNavController, x = rememberSaveable, g/y = the view tree's lifecycle owner read/set.
 */
@file:Suppress("UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.nb

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

object ComposeCalls {
    private fun <T> compose(composer: Composer, read: @Composable () -> T): T {
        var result: Any? = null
        val body: @Composable () -> Unit = { result = read() }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return result as T
    }

    /** viewModel(): the [owner]'s instance of [modelClass], made by [factory] (the owner's default when null). */
    @JvmStatic
    fun <T : ViewModel> F(modelClass: Class<T>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer): T =
        compose(composer) { viewModel(modelClass, owner, null, factory, extras) }

    /** rememberNavController with the extra [navigators]. */
    @JvmStatic
    fun w(navigators: Array<out Navigator<*>>, composer: Composer): NavHostController =
        compose(composer) { rememberNavController(*navigators) }

    /** rememberSaveable: [init]'s value, kept across recreation; a null [saver] is the auto saver. */
    @JvmStatic
    fun x(inputs: Array<out Any?>, saver: Saver<*, *>?, init: Function0<*>, composer: Composer, changed: Int): Any? =
        compose(composer) { rememberSaveable<Any>(*inputs, saver = (saver ?: autoSaver<Any>()) as Saver<Any, out Any>, init = init as () -> Any) }

    @JvmStatic fun g(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
    @JvmStatic fun y(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)
}
