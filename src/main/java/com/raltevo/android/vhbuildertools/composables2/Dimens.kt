package com.raltevo.android.vhbuildertools.composables2

/** The app's spacings and sizes, in dp as the compiled calls pass them (plain floats). */
object Dimens {
    @JvmField val buttonHeight = 48f
    @JvmField val horizontalPadding = 16f
    @JvmField val sectionSpacing = 24f
    @JvmField val itemSpacing = 8f
}
