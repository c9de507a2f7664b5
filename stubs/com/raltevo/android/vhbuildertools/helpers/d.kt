/* Compose UI's stringResource under the release build's shrunk name helpers.d (C1; D1 with format arguments). */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.helpers

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.nb.ComposeUtils

object d {
    @JvmStatic fun C1(id: Int, composer: Composer): String = ComposeUtils.stringRes(id, composer)

    @JvmStatic
    fun D1(id: Int, args: Array<Any?>, composer: Composer): String {
        ComposeUtils.stringRes(id, composer)
        return composer.consume(androidx.compose.ui.platform.LocalContext).resources.getString(id, *args)
    }
}
