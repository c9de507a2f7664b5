package com.raltevo.android.vhbuildertools.layout

/** The axis a [com.raltevo.android.vhbuildertools.spacer.DirectionalSpacer] takes its size along. */
enum class SpacerDirection {
    Horizontal,
    Vertical
}
