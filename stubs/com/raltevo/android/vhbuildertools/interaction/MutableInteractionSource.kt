/* Compose foundation's interaction sources under the package a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.interaction

typealias MutableInteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource
typealias InteractionSource = androidx.compose.foundation.interaction.InteractionSource
