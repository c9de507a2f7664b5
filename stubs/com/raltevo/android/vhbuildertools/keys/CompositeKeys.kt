/* The compound key update of inlined Layouts (remember the key, apply it to the node) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.keys

import androidx.compose.runtime.Composer

object CompositeKeys {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updateKey(key: Int, composer: Composer, value: Int, block: Any) {
        composer.updateRememberedValue(key)
        composer.apply(value, block as Any.(Int) -> Unit)
    }
}
