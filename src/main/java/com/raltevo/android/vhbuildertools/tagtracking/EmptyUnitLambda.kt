/*
 * A callable object that does nothing and returns Unit when invoked.
 */
package com.raltevo.android.vhbuildertools.tagtracking

internal object EmptyUnitLambda {
    operator fun invoke() = Unit
}
