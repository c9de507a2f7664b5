/*
 * Compose calls the last position's section makes through the merged holders of the release build
 * (config2.ComposeHelpers, config2.ComposableLambdaFactory): each hands on to the library's
 * collectAsState or painterResource.
 */
package com.raltevo.android.vhbuildertools.lastposition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun ComposeHelpers.collectState(flow: StateFlow<*>): State<Any?> = flow.collectAsState()

@Composable
fun <T> ComposeHelpers.collectFlowAsState(flow: Flow<T>, initial: T, context: CoroutineContext?): State<T> =
    flow.collectAsState(initial, context ?: EmptyCoroutineContext)

@Composable
fun ComposableLambdaFactory.loadPainter(id: Int): Painter = painterResource(id)
