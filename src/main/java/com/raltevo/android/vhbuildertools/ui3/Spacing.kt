package com.raltevo.android.vhbuildertools.ui3

/** The login steps' vertical spacers, as extensions in spacing. */
object Spacing
