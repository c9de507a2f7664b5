/*
 * Stands in for a class the release build shrank to `theme3.SpannedConverterOptions`, in no file and named by no
 * caller's member: the copy lambda2.CompositionLocalDefaults only reads its shared default instance (its kind 26).
 */
package com.raltevo.android.vhbuildertools.theme3

class SpannedConverterOptions {
    companion object {
        val DEFAULT = SpannedConverterOptions()
    }
}
