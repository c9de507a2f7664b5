package com.raltevo.android.vhbuildertools.pi

import com.raltevo.android.vhbuildertools.composables2.Dimens

/** The app's spacings in dp as Float (the padding modifiers take them so). */
object d {
    /** A section text's side padding: the screen's own. */
    @JvmField val d_3 = Dimens.horizontalPadding
}
