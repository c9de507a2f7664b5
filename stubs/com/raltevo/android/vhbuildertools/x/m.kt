/* Compose foundation's MutableInteractionSource under the release build's shrunk name x.m. */
package com.raltevo.android.vhbuildertools.x

typealias m = androidx.compose.foundation.interaction.MutableInteractionSource
