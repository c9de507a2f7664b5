/*
 * Short name of kotlinx.coroutines' CoroutineStart (`coroutines.CoroutineStart`), and its
 * `CoroutineScope.newCoroutineContext` as the shrunk code calls it, with the scope as first argument.
 */
package com.raltevo.android.vhbuildertools.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext as scopeContext

@OptIn(ExperimentalCoroutinesApi::class)
fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.scopeContext(context)
