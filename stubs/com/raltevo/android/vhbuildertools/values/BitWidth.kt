/*
 * Plain stand-in for a library's bit-width value (library-internal in the release build, in no file), of which
 * common.ProcessConfigHelper keeps three.
 */
package com.raltevo.android.vhbuildertools.values

class BitWidth(val bits: Int)
