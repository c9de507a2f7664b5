/*
 * Stand-in for Compose UI's internal typeface tracker under the release build's shrunk name l.l2:
 * one resolved font result linked in front of the earlier ones; d is the typeface it resolved to.
 */
package com.raltevo.android.vhbuildertools.l

import androidx.compose.runtime.State

class l2(result: State<Any>, @JvmField val next: l2?) {
    @JvmField val d: Any = result.value
}
