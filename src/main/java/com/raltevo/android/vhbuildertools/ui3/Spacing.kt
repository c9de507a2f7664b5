package com.raltevo.android.vhbuildertools.ui3

/** The login steps' vertical spacers, as extensions in spacing. */
object Spacing {
    // tagname: the tag name dialog's paddings (devices.TagPairingDialogContent), theme4.Dimens' medium and large.
    const val horizontalPadding = com.raltevo.android.vhbuildertools.theme4.Dimens.mediumSpacing
    const val verticalPadding = com.raltevo.android.vhbuildertools.theme4.Dimens.largeSpacing
}
