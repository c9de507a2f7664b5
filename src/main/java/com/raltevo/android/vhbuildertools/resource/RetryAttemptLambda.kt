/*
 * Runs one numbered attempt of a suspend action supplied by the caller, logging the attempt count
 * first.
 */
package com.raltevo.android.vhbuildertools.resource

import com.raltevo.android.vhbuildertools.logging.Logger
import kotlinx.coroutines.CoroutineScope

class RetryAttemptLambda(
    private val attempt: Int,
    private val maxAttempts: Int,
    private val action: suspend (attempt: Int) -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        Logger.Companion.log("Tealium-1.5.5",
            "Fetching resource; attempt number $attempt of $maxAttempts.")
        // The action receives this attempt number, and its result or exception goes straight back
        // to the caller.
        return action.invoke(attempt)
    }
}
