/* Compose foundation's Arrangement under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.lambdas2

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}
