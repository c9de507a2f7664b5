/* Compose runtime's Composer members inlined Layouts call, and Dp's value, under the readable names a later renaming pass gave them. */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.o0

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

val Composer.compoundKey: Int get() = compoundKeyHash
fun Composer.beginNode() = startReusableNode()
fun Composer.reuseNode() = useNode()
val Dp.amount: Float get() = value
