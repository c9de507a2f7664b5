/* Compose runtime's node Updater under a readable name the release build's renaming gave k9.a. */
package com.raltevo.android.vhbuildertools.updater

import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.k9.a

object Updaters {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Any?) = a.W0(composer, value, block)
}
