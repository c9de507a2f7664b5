/*
 * Compose foundation's composed factory of consumeWindowInsets(PaddingValues) (kind 0) under the release
 * build's shrunk name lambdas2.t1: the padding a Scaffold hands its content counts as consumed insets.
 */
package com.raltevo.android.vhbuildertools.lambdas2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class t1(private val paddingValues: PaddingValues, private val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier.consumeWindowInsets(paddingValues)
}
