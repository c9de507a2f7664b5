/*
 * A failure outcome with an optional cause; it carries no value, hence Nothing.
 */
package com.raltevo.android.vhbuildertools.uk

data class ErrorResult(val exception: Throwable?) : Outcome<Nothing>() {
    override fun toString(): String = "Error(exception=$exception)"
}
