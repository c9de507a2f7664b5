/* Compose runtime's empty-slot marker (Composer.Empty) under the release build's shrunk name io.k.M. */
package com.raltevo.android.vhbuildertools.io

import androidx.compose.runtime.Composer

object k {
    @JvmField val M: Any = Composer.Empty
}
