/*
 * kotlinx.coroutines' executor-backed dispatcher under the release build's renamed name: the type, and its
 * construction from an Executor (Executor.asCoroutineDispatcher).
 */
package com.raltevo.android.vhbuildertools.ln

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

typealias ExecutorHolder = CoroutineDispatcher

fun ExecutorHolder(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
