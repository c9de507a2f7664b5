/*
 * Short name of a shrunk class merging static helpers of several libraries: checkArgument is Gson's
 * internal precondition (IllegalArgumentException when false).
 */
package com.raltevo.android.vhbuildertools.parcel

import com.google.gson.internal.`$Gson$Preconditions`

object ParcelReader {
    @JvmStatic
    fun checkArgument(condition: Boolean) = `$Gson$Preconditions`.checkArgument(condition)
}
