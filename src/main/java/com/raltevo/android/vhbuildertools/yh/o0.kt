package com.raltevo.android.vhbuildertools.yh

/**
 * Where an info row (config2.t4.e) sits in its card: the first row (Top) and the last (Bottom) get
 * the card's outer padding on their side; a row with none sits between.
 */
enum class o0 {
    Top,
    Bottom,
}
