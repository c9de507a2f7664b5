/* Compose UI's stringResource under the release build's shrunk name jo.d.C1 (see nb/ComposeUtils.kt). */
package com.raltevo.android.vhbuildertools.jo

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.nb.ComposeUtils

object d {
    @JvmStatic fun C1(id: Int, composer: Composer): String = ComposeUtils.stringRes(id, composer)
}
