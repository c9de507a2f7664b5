/* lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current under the release build's shrunk name v4.a.a. */
package com.raltevo.android.vhbuildertools.v4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object a {
    /** The composition's view-model store owner, or null when neither the composition nor the view tree has one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer): ViewModelStoreOwner? {
        var owner: ViewModelStoreOwner? = null
        val read: @Composable () -> Unit = { owner = LocalViewModelStoreOwner.current }
        (read as (Composer, Int) -> Unit)(composer, 0)
        return owner
    }
}
