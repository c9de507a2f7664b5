package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.extensions.reportError

// Coroutine body that requests the providers state after a provider change and logs any failure.
internal class LocationProvidersLambda(
    private val receiver: LocationProvidersReceiver,
) {
    suspend fun run() {
        // Exceptions are logged to the receiver's errorLogger and swallowed, so a failed request
        // ends the coroutine quietly.
        try {
            receiver.requestProvidersState("location_providers_changed")
        } catch (e: Exception) {
            error(e)
        }
    }

    private fun error(error: Exception) {
        error.reportError(receiver.errorLogger)
    }
}
