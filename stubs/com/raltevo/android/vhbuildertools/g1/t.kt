/*
 * Compose graphics' ColorProducer under the release build's shrunk name g1.t (BasicText's colour
 * argument, see e6.f.c).
 */
package com.raltevo.android.vhbuildertools.g1

typealias t = androidx.compose.ui.graphics.ColorProducer
