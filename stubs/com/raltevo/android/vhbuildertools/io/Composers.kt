/* Compose runtime's empty-slot marker (Composer.Empty) under the class name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.io

import androidx.compose.runtime.Composer

object Composers {
    @JvmField val EMPTY: Any = Composer.Empty
}
