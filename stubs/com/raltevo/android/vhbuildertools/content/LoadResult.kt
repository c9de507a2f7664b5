/*
 * Stands in for lottie-compose's LottieCompositionResultImpl, the holder content.ContentLoadJob fills:
 * the served class keeps the states and the deferred it reads private and its completers internal, so a
 * plain holder with the members the copy reads and writes: [result] the loaded composition, [state] the
 * failure, [deferred] completed with either, [isReady] once a composition is held and [isCancelled] once
 * the holder is settled either way (after which the job writes nothing more).
 */
package com.raltevo.android.vhbuildertools.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.CompletableDeferred

class LoadResult {
    val result: MutableState<LottieComposition?> = mutableStateOf(null)
    val state: MutableState<Throwable?> = mutableStateOf(null)
    val deferred = CompletableDeferred<LottieComposition>()
    val isReady: State<Boolean> = derivedStateOf { result.value != null }
    val isCancelled: State<Boolean> = derivedStateOf { result.value != null || state.value != null }
}
