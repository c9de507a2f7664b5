/*
 * Calls the custom message API and exposes the fetched message as a read-only state that wraps a
 * mutable state. loadCustomMessage uses whatever notificationId currently holds, so callers assign
 * it before calling. markNotificationReceived takes its id as a parameter instead and reports back
 * through a callback. Failures are logged and never thrown to the caller.
 */
package com.raltevo.android.vhbuildertools.messaging

import com.raltevo.android.vhbuildertools.ac.mutableStateOf
import com.raltevo.android.vhbuildertools.on.ReadOnlyState
import com.raltevo.android.vhbuildertools.api.CustomMessageApi
import com.raltevo.android.vhbuildertools.yo.AppLogger

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

/**
 * Loads and marks custom messages for a notification. Holds loading and message state.
 */
class CustomMessageHandler(private val api: CustomMessageApi) {
    var notificationId: String? = null

    val loadingState = mutableStateOf(false)
    val loading: ReadOnlyState<Boolean> = ReadOnlyState(loadingState)

    /**
     * Writable only within the module; outside callers observe it through message.
     */
    internal val messageState = mutableStateOf<CustomMessage?>(null)
    val message: ReadOnlyState<CustomMessage?> = ReadOnlyState(messageState)

    suspend fun loadCustomMessage() {
        val lsdkResult = api.sendMessage(notificationId)
        if (lsdkResult is LsdkResult.Success) {
            // Only a success replaces the message; on an error the previously shown message stays
            // in place.
            messageState.value = lsdkResult.value
        }
        if (lsdkResult is LsdkResult.Error) {
            // A missing body comes back as an error with exactly this text and is logged as info,
            // not as a failure. Any change to the text on the API side turns it into an error log.
            if (lsdkResult.message == "getNotificationCustomMessage was null") {
                AppLogger.info("getNotificationCustomMessage success with no body to show")
            } else {
                AppLogger.error(
                    IllegalStateException(
                        "getNotificationCustomMessage failed: ${lsdkResult.message}",
                        lsdkResult.exception,
                    )
                )
            }
        }
    }

    suspend fun markNotificationReceived(
        notificationId: String?,
        action: CustomActionTypes,
        onComplete: () -> Unit,
    ) {
        // The action's name is sent as the custom action type string.
        val customAction = CustomActionType(action.name)
        val lsdkResult = api.sendCustomAction(notificationId, customAction)

        if (lsdkResult is LsdkResult.Success) {
            onComplete()
        }
        if (lsdkResult is LsdkResult.Error) {
            AppLogger.error(IllegalStateException("sendNotificationCustomAsReceived failed", lsdkResult.exception))
            // onComplete also runs after a logged error, so the caller goes on whether or not the
            // server accepted the action.
            onComplete()
        }
    }
}
