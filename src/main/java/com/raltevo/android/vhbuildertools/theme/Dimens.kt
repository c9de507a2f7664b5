package com.raltevo.android.vhbuildertools.theme

/** The dialogs' corner radius in dp: the 24 of the text fields' and the sheets' rounded corners. */
object Dimens {
    const val cornerRadius = 24f
}
