/* lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current (as v4.a.a) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.viewmodelcompose

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import com.raltevo.android.vhbuildertools.v4.a

object LocalViewModelStoreOwner {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = a.a(composer)
}
