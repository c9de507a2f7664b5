/*
 * Short name of kotlinx.coroutines' CoroutineScope.launch (`workstore.J0`), handing on to it.
 */
package com.raltevo.android.vhbuildertools.workstore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.J0(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
