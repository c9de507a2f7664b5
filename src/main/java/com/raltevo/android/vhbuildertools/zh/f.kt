package com.raltevo.android.vhbuildertools.zh

/**
 * Where DrawIndicatorAction places its content in the available height; the action switches on the
 * ordinal: the first entry places it at the bottom, the second at the top.
 */
enum class f {
    Bottom,
    Top
}
