/*
 * Library short name: `ed.g` is Gson's Excluder (com.google.gson.internal.Excluder); J its DEFAULT.
 */
package com.raltevo.android.vhbuildertools.ed

import com.google.gson.internal.Excluder

object g {
    @JvmField
    val J: Excluder = Excluder.DEFAULT
}
