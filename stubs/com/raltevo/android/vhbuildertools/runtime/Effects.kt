/* Compose runtime's LaunchedEffect (as o0.n0.d) under the class name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.runtime

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.n0

object Effects {
    /** [block] is the compiled suspend lambda (CoroutineScope, Continuation). */
    @JvmStatic fun launchedEffect(key: Any?, block: Any, composer: Composer) = n0.d(key, block as Function2<*, *, *>, composer)
    @JvmStatic fun launchEffect(key: Any?, block: Any, composer: Composer) = n0.d(key, block as Function2<*, *, *>, composer)
}
