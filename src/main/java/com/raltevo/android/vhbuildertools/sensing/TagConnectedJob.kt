/*
 * Handles a tag connection in two independent steps: it configures all tags through the client,
 * then fetches configuration commands for the connected tag.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import it.oblaza.dgtagframework.model.DGTag

class TagConnectedJob(
    private val client: DgTagController,
    private val tag: DGTag
) {
    suspend fun onTagConnected() {
        try {
            client.configureAllTags()
        } catch (err: Exception) {
            ErrorReporter.reportError(
                "onTagConnected retrieveCredentialsConfigureAndStartMqtt failed", err, Logger2.AppLogger
            )
        }
        // Runs even when the credentials step failed
        try {
            client.getConfigurationCommands(tag)
        } catch (err: Exception) {
            // The failure is wrapped in an IllegalStateException that keeps the original cause. It
            // is reported through the client under its own key, unlike the first step's
            // ErrorReporter call.
            client.reportError("retrieveAndSetConfigurationCommands_error", IllegalStateException("onTagConnected retrieveAndSetConfigurationCommands failed", err))
        }
    }
}
