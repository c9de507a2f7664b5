/* Compose runtime's Composer.Empty (what rememberedValue gives for an empty slot) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.slots

import androidx.compose.runtime.Composer

object SlotValues {
    @JvmField val empty: Any = Composer.Empty
}
