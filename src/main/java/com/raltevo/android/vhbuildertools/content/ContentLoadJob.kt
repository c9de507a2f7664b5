/*
 * Loads content for a request through ParcelReader with retries and publishes the outcome into the
 * shared LoadResult that holder exposes. On each pass it normalizes key and tag, makes sure a
 * non-blank prefix starts with a dot, and stores the loaded data and completes the deferred unless
 * the state is cancelled. Each failure is counted and handed to onError, whose boolean answer
 * decides whether another pass runs. When looping stops with a recorded failure and no
 * cancellation, the throwable is stored and the deferred is completed exceptionally.
 */
package com.raltevo.android.vhbuildertools.content

import android.content.Context
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.loader.ParcelReader
import com.raltevo.android.vhbuildertools.state.StateValue

class ContentLoadJob(
    private val onError: suspend (Int, Throwable) -> Boolean,
    private val context: Context,
    private val request: ContentRequest,
    private val key: String,
    private val tag: String,
    private val prefix: String,
    private val suffix: String,
    private val holder: StateValue<LoadResult>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var error: Throwable? = null
        // attempt counts caught failures, so zero means the first pass; the condition
        // short-circuits there and never evaluates error!! while it is still null.
        var attempt = 0
        // Keeps loading until the result is ready or onError declines another attempt.
        while (!holder.value.isReady.value && (attempt == 0 || onError(attempt, error!!))) {
            try {
                val safeKey = ParcelReader.normalizePath(key)
                val safeStore = ParcelReader.normalizePath(tag)
                // For example, "json" becomes ".json", while ".json" and a blank prefix are passed
                // on unchanged.
                val safePrefix = if (prefix.isBlank() || prefix.startsWith(".")) prefix else ".$prefix"

                val data = ParcelReader.load(
                    context,
                    request,
                    safeKey,
                    safeStore,
                    safePrefix,
                    suffix
                )
                val state = holder.value
                // The cancel flag is re-read while holding the state's lock, so data is written
                // and the deferred completed only if the state is not cancelled at that moment.
                synchronized(state) {
                    if (!state.isCancelled.value) {
                        state.result.value = data
                        state.deferred.complete(data)
                    }
                }
            } catch (t: Throwable) {
                // error keeps only the most recent throwable, and that is the one later stored in
                // the state.
                error = t
                attempt++
            }
        }
        val failure = error
        // Only a pass that threw reaches this branch, because a non-null failure needs at least
        // one caught throwable.
        if (!holder.value.isCancelled.value && failure != null) {
            val state = holder.value
            synchronized(state) {
                if (!state.isCancelled.value) {
                    state.state.value = failure
                    state.deferred.completeExceptionally(failure)
                }
            }
        }
    }
}
