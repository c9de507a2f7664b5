/*
 * Compose UI's Alignment companion under the release build's shrunk name uo.c, its members in
 * declaration order from K (TopStart) to Y (End).
 */
package com.raltevo.android.vhbuildertools.uo

import androidx.compose.ui.Alignment

object c {
    @JvmField val K = Alignment.TopStart
    @JvmField val L = Alignment.TopCenter
    @JvmField val M = Alignment.TopEnd
    @JvmField val N = Alignment.CenterStart
    @JvmField val O = Alignment.Center
    @JvmField val P = Alignment.CenterEnd
    @JvmField val Q = Alignment.BottomStart
    @JvmField val R = Alignment.BottomCenter
    @JvmField val S = Alignment.BottomEnd
    @JvmField val T = Alignment.Top
    @JvmField val U = Alignment.CenterVertically
    @JvmField val V = Alignment.Bottom
    @JvmField val W = Alignment.Start
    @JvmField val X = Alignment.CenterHorizontally
    @JvmField val Y = Alignment.End
}
