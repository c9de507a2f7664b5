package com.raltevo.android.vhbuildertools.errors

import com.raltevo.android.vhbuildertools.yo.d

/** Hands a caught failure to the log instead of rethrowing it. */
fun Throwable.logException(forest: d.Forest) = forest.d(this)
