/* lifecycle-viewmodel's empty CreationExtras under the release build's shrunk name u4.a.b. */
package com.raltevo.android.vhbuildertools.u4

import androidx.lifecycle.viewmodel.CreationExtras

object a {
    @JvmField val b: CreationExtras = CreationExtras.Empty
}

typealias c = CreationExtras
