/*
 * WorkManager's constraint listener under the release build's shrunk names (served work-runtime 2.9.1):
 * core.TaggedLambda's kind 3 is the collector WorkManager's constraints tracker hands each
 * ConstraintsState (a6.c) to, with the WorkSpec (e6.r) it tracks. a6.e is
 * OnConstraintsStateChangedListener; its `e` hands on to onConstraintsStateChanged.
 */
package com.raltevo.android.vhbuildertools.a6

typealias c = androidx.work.impl.constraints.ConstraintsState

typealias e = androidx.work.impl.constraints.OnConstraintsStateChangedListener

fun e.e(owner: com.raltevo.android.vhbuildertools.e6.r, decision: c) = onConstraintsStateChanged(owner, decision)
