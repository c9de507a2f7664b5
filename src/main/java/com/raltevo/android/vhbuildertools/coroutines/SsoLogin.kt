/*
 * Runs the SSO login in viewModelScope, marking loginStateMutable active meanwhile, stores a
 * boolean preference telling whether it succeeded, and on success publishes the returned value as
 * the OTP code; failures are logged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.logging.AppLogger
import kotlinx.coroutines.launch

/** Returns the look-up's job, so the insert-data step shows its page once the look-up is over. */
fun LoginViewModel.ssoLogin() =
    viewModelScope.launch {
        loginStateMutable.value = ActiveState
        val result = loginWithSso()
        when (result) {
            is LsdkResult.Success -> {
                authStore.preferences
                    .edit {
                        // The same key is written true here and false on error, so it reflects
                        // only the latest attempt.
                        putBoolean("is_unipol_user", true)
                    }
                otpCodeState.value = result.value
            }

            is LsdkResult.Error -> {
                authStore.preferences
                    .edit {
                        putBoolean("is_unipol_user", false)
                    }

                AppLogger.logException(result.exception, result.message)
            }
        }
        // Reached after either branch, returning the state to idle.
        loginStateMutable.value = IdleState
    }
