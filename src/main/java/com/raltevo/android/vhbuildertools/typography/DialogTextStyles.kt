package com.raltevo.android.vhbuildertools.typography

import com.raltevo.android.vhbuildertools.oi.d as TextColors

/** A dialog's title colour, handed to config2.n0.w with the title: the app's near-black text colour. */
object TitleStyles {
    @JvmField val dialogTitle = TextColors.a_3
}

/** A dialog's body colour, handed to config2.n0.w with the body: the app's hint grey. */
object BodyStyles {
    @JvmField val dialogBody = TextColors.c
}
