/*
 * Stand-in for Compose UI's paragraph intrinsics under the release build's shrunk name l2.d, whose
 * typeface bookkeeping Compose keeps internal: e_3 the font family resolver it resolves with, j_3
 * the chain of the typefaces resolved so far (newest first).
 */
package com.raltevo.android.vhbuildertools.l2

import androidx.compose.ui.text.font.FontFamily
import com.raltevo.android.vhbuildertools.l.l2

class d(@JvmField val e_3: FontFamily.Resolver) {
    @JvmField var j_3: l2? = null
}
