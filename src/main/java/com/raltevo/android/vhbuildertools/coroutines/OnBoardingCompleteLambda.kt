/*
 * Reports onboarding as complete through the api, then records locally that all permissions are
 * set. After a successful report, the preferences flag and the OnboardingComplete state are
 * written at once when sensing is already started. Otherwise they are written only after the
 * detection mode update succeeds, and a failed update shows a request error with its request id
 * instead. A failed report leaves a retry action in the state. The api result is returned either
 * way, so a failed detection mode update still yields Success.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.actions.ClickHandlerImpl
import com.raltevo.android.vhbuildertools.actions.OnboardingComplete
import com.raltevo.android.vhbuildertools.actions.RequestErrorState
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import kotlinx.coroutines.launch

internal suspend fun OnBoardingViewModel.onBoardingCompleteLambda(perms: ArrayList<*>): LsdkResult<NoValue> =
    when (val result = api.updateOnboardingStatus(OnBoardingStatusType.COMPLETE)) {
        is LsdkResult.Success -> {
            if (sensing.isStarted()) {
                // Remember that every permission has been granted
                val editor = tagRecoveryChecker.prefs.edit()
                editor.putBoolean("sample_all_permissions_set", true)
                editor.apply()
                state.value = OnboardingComplete
            } else {
                val collectionResult = tagRecoveryChecker.updateDetectionMode()
                if (collectionResult is LsdkResult.Success) {
                    val editor = tagRecoveryChecker.prefs.edit()
                    editor.putBoolean("sample_all_permissions_set", true)
                    editor.apply()
                    state.value = OnboardingComplete
                }
                if (collectionResult is LsdkResult.Error) {
                    state.value =
                        RequestErrorState(collectionResult.getStructuredHttpException()?.requestId)
                }
            }
            result
        }

        is LsdkResult.Error -> {
            state.value =
                ClickHandlerImpl(result.getStructuredHttpException()?.requestId) {
                    // Retry runs the permission check again with the same list.
                    viewModelScope.launch { onBoardingPermissionLambda(perms) }
                }
            result
        }
    }
