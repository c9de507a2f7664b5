package com.raltevo.android.vhbuildertools.errors

import timber.log.Timber

/** Hands a caught failure to the log instead of rethrowing it. */
fun Throwable.logException(forest: Timber.Forest) = forest.e(this)
