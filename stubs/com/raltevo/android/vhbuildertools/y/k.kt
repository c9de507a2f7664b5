/*
 * Compose foundation's Arrangement under the release build's shrunk name y.k, its members in
 * declaration order: a Start, b End, c Top, d Bottom, e Center, f SpaceEvenly, g SpaceBetween,
 * h SpaceAround.
 */
package com.raltevo.android.vhbuildertools.y

import androidx.compose.foundation.layout.Arrangement

object k {
    @JvmField val a = Arrangement.Start
    @JvmField val b = Arrangement.End
    @JvmField val c = Arrangement.Top
    @JvmField val d = Arrangement.Bottom
    @JvmField val e = Arrangement.Center
    @JvmField val f = Arrangement.SpaceEvenly
    @JvmField val g = Arrangement.SpaceBetween
    @JvmField val h = Arrangement.SpaceAround
}
