/*
 * Outside types under the release build's shrunk names that only core.TaggedLambda's kind 3 names,
 * with no other trace in the tree: a6.e receives each decision (a6.c) with its e6.r. Stand-ins with
 * the one member called.
 */
package com.raltevo.android.vhbuildertools.a6

interface c

fun interface e {
    fun e(owner: com.raltevo.android.vhbuildertools.e6.r, decision: c)
}
