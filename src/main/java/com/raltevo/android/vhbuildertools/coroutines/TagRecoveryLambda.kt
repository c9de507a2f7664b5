/*
 * Recovers the tags that DGTagManager lists, reporting progress on the view model's
 * recoveryMutableState. Unless cancelled, a run ends by emitting ErrorResult or
 * FeedbackStateSuccess, and ActiveState is emitted first only when tags are actually processed.
 * Each tag goes through tagRepository.associateTag and then the view model's associateTag, and
 * each success stores that tag's configuration. Only a run with no failures writes the recovery
 * and pairing flags and calls updateDetectionMode.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class TagRecoveryLambda(val viewModel: TagRecoveryViewModel) {
    suspend operator fun invoke() {
        try {
            val tagList: ArrayList<DGTag> = DGTagManager.getDGTagList()
            // The empty check runs before the pending check, so an empty list yields ErrorResult
            // even when recovery is not pending, and the recovery flag is still written true.
            if (tagList.isEmpty()) {
                viewModel.vehicleRepository.prefs.edit().putBoolean("smartdrive_tag_recovery", true).apply()
                viewModel.recoveryMutableState.emit(ErrorResult(null))
                AppLogger.log("tag recovery skipped, cause: no tags found")
                return
            }
            if (!viewModel.vehicleRepository.isTagRecoveryPending()) {
                viewModel.recoveryMutableState.emit(FeedbackStateSuccess)
                AppLogger.log("tag recovery skipped, cause: not required")
                return
            }
            AppLogger.log("tag recovery: found ${tagList.size} tags")
            viewModel.recoveryMutableState.emit(ActiveState)
            var anyFailed = false
            for (dgTag in tagList) {
                // Waits 500 ms before every tag, the first included, so three tags add 1.5 s.
                delay(500L)
                val associateResult = viewModel.tagRepository.associateTag(
                    viewModel.tagState.appIdProvider.getAppId(),
                    dgTag.serial_number,
                    dgTag.bundleId
                )
                // A successful association is followed by the old-tag check, whose result decides the outcome.
                val result = when (associateResult) {
                    is LsdkResult.Success -> viewModel.associateTag(dgTag)
                    is LsdkResult.Error -> associateResult
                }
                when (result) {
                    is LsdkResult.Success -> {
                        AppLogger.log("tag ${dgTag.serial_number} recovered")
                        val payload = TagConfiguration(dgTag.serial_number, dgTag.pin, dgTag.bundleId)
                        val serialized = viewModel.tagFeature.serialize(payload)
                        // Each success overwrites the same key, so if tags A and B both recover,
                        // B's configuration is what remains in preferences and tagSettings.
                        viewModel.preferences.edit().putString("sample_dg_tag_config", serialized).apply()
                        viewModel.tagSettings.tagConfiguration = payload
                    }
                    is LsdkResult.Error -> {
                        AppLogger.logError(IllegalStateException("tag ${dgTag.serial_number} recovery failed, cause ${result.message}", result.exception))
                        // The loop keeps going after a failure, so later tags are still attempted.
                        anyFailed = true
                    }
                }
            }
            // One failure emits ErrorResult and leaves both flags unwritten.
            if (anyFailed) {
                viewModel.recoveryMutableState.emit(ErrorResult(null))
            } else {
                viewModel.vehicleRepository.prefs.edit().putBoolean("smartdrive_tag_recovery", true).apply()
                viewModel.vehicleRepository.prefs.edit().putBoolean("smartdrive_tag_pairing", true).apply()
                viewModel.vehicleRepository.updateDetectionMode()
                viewModel.recoveryMutableState.emit(FeedbackStateSuccess)
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it is caught first and rethrown;
            // otherwise cancelling would be logged and emitted as ErrorResult.
            throw e
        } catch (error: Exception) {
            AppLogger.logError(IllegalStateException("tag recovery failed, cause: ${error.message}", error))
            // Unlike the other ErrorResult emissions, this one carries the caught exception.
            viewModel.recoveryMutableState.emit(ErrorResult(error))
        }
    }
}
