package com.raltevo.android.vhbuildertools.oi

/** The app's packed text and icon colours, as composables hand them to content colour and tints. */
object b {
    /**
     * The secondary text's colour (subtitles under a title, icon tints beside such texts, badges):
     * the palette's primary blue.
     */
    @JvmField val c: Long = com.raltevo.android.vhbuildertools.theme4.ThemeColors.primaryBlue
}
