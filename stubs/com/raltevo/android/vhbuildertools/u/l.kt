/*
 * Compose foundation's composed modifier factories under the release build's shrunk name u.l; kind 10
 * is imePadding (the content keeps clear of the soft keyboard).
 */
package com.raltevo.android.vhbuildertools.u

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class l(private val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.imePadding()
}
