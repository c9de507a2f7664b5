/*
 * Compose UI's vector graphics under the release build's shrunk names: k1.e = ImageVector (f_3 its
 * root group), k1.k0 = VectorGroup.
 */
package com.raltevo.android.vhbuildertools.k1

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup

typealias e = ImageVector

typealias k0 = VectorGroup

val ImageVector.f_3: VectorGroup get() = root
