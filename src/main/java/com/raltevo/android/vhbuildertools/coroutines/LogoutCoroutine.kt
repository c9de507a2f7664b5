/*
 * Logs the user out in three stages. First it removes paired tags while remembering their serial
 * numbers. Then it calls the SDK's logoutAndTerminate. If that succeeds, it clears the tag config
 * and per-serial entries from shared preferences and calls the backend logout. Every path that
 * finishes with an SDK or backend result calls clearLocalSession. The returned value is the SDK
 * logout result, not the backend one.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.ac.k
import com.raltevo.android.vhbuildertools.loginevent.DismissEvent
import com.raltevo.android.vhbuildertools.loginevent.ShowLoginErrorEvent
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.delay

class LogoutCoroutine(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(): LsdkResult<*> {
        // Tags are removed before logging out; a failure there is only logged
        var tagSerialNumbers: List<String> = emptyList()
        try {
            // If listing the tags throws, tagSerialNumbers stays empty, and no per-serial
            // preference keys are cleared later.
            val tags = DGTagManager.getDGTagList().toList()
            tagSerialNumbers = tags.map { it.serial_number }
            // The BLE MAC scan is stopped before removeTags is called.
            viewModel.loginFlow.stopBleMacScan()
            
            // This inner catch keeps the collected serial numbers when only removeTags fails, so
            // their preference entries are still cleared after logout.
            try {
                viewModel.removeTags(tags)
            } catch (e: Exception) {
                AppLogger.error(e, "Error removing tags")
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Error removing tags")
        }
        
        // This pauses one second between tag removal and the SDK logout.
        delay(1000L)
        val result = viewModel.loginFlow.logoutAndTerminate()
        if (result is LsdkResult.Success) {
            val configEditor = viewModel.appConfig.sharedPreferences.edit()
            // In SharedPreferences, putting null removes the key.
            configEditor.putString("sample_dg_tag_config", null)
            configEditor.apply()
            viewModel.tagSettings.tagConfiguration = null
            if (tagSerialNumbers.isNotEmpty()) {
                val editor = viewModel.appConfig.sharedPreferences.edit()
                // Each serial is also a preference key, and all of them are removed in a single
                // apply.
                tagSerialNumbers.forEach { serial ->
                    editor.putString(serial, null)
                }
                editor.apply()
            }
            // This local result shadows the outer one. A backend logout failure is therefore never
            // returned.
            val result = viewModel.loginRepository.logout()
            if (result is LsdkResult.Success) {
                viewModel.uiEventMutable.k(DismissEvent)
                viewModel.clearLocalSession()
            }
            // A backend failure is handled the same as success: a DismissEvent and a cleared local
            // session.
            if (result is LsdkResult.Error) {
                viewModel.uiEventMutable.k(DismissEvent)
                viewModel.clearLocalSession()
            }
        }
        // Only an SDK logout failure shows the login error, using the structured requestId if
        // there is one.
        if (result is LsdkResult.Error) {
            viewModel.uiEventMutable.k(ShowLoginErrorEvent(result.getStructuredHttpException()?.requestId))
            viewModel.clearLocalSession()
        }
        return result
    }
}
