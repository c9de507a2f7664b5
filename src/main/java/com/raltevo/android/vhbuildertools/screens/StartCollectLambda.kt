package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Launched with a list's state when a pair's flag changes (lambda.MultiLambda, branch 29, which nothing constructs
 * yet): the list goes back to its first item. Inferred from that one caller, which hands it the list state alone.
 */
class StartCollectLambda(private val listState: LazyListState, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.scrollToItem(0)
}
