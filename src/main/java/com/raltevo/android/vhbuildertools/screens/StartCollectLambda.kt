package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when a simulation run reports back (lambda.MultiLambda, branch 29): the list goes back to
 * its first item, so what the run produced is the first thing shown.
 */
class StartCollectLambda(private val listState: LazyListState, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.scrollToItem(0)
}
