/*
 * Shows OnBoardingSteps.RationaleDialog for a permission that is not yet granted, or reports
 * through onResult when no dialog is needed. Both kinds cast the handle to PermissionEntry, report
 * true as soon as it is granted, and pick a description string. Each keeps one remembered
 * authorize action in a replaceable group, so the same lambda survives recomposition until
 * permission or label changes. That action both asks for the permission and sends an
 * AnalyticsEvent through EventBridge. onOpenSettings is passed to the dialog unchanged as its
 * second action.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.permissions.PermissionEntry
import com.raltevo.android.vhbuildertools.permissions.PermissionHandle
import com.raltevo.android.vhbuildertools.permissions.*
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class PermissionRationaleContent(
    private val permission: PermissionHandle,
    private val onResult: (Boolean) -> Unit,
    private val label: String,
    private val onOpenSettings: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Composer, arg2: Int) {
        when (kind) {
            0 -> {
                // Skips the whole body, including the granted check, when arg2's bits under 0x0B
                // equal 0x02 and the composer is skipping.
                if ((arg2 and 0x0B) == 0x02 && arg1.skipping) {
                    arg1.skipToGroupEnd()
                    return
                }
                // onResult(true) runs during composition, and again on each later pass that is not
                // skipped, for as long as the permission stays granted.
                if ((permission as PermissionEntry).isGranted()) {
                    onResult(true)
                    return
                }
                // Kind 0 picks the description by ColumnRenameSpec.isForeground(): the foreground
                // text when true, otherwise the text for older versions.
                val description = BatteryOnboardingComposables.getResourceString(
                    when (ColumnRenameSpec.isForeground()) {
                        true -> R.string.onboarding_foreground_location_description
                        false -> R.string.onboarding_location_description_old_versions
                    },
                    arg1
                )
                // Remembered click action, recreated only when the permission or label changes
                arg1.startReplaceableGroup(511388516)
                // Uses the eager or, so changed is called for both keys on every pass, not only
                // until one of them differs.
                val keysChanged = arg1.changed(permission) or arg1.changed(label)
                var onAuthorize = arg1.rememberedValue()
                if (keysChanged || onAuthorize == Composer.Empty) {
                    // Kind 0 asks for the permission before tracking. The detail is the label
                    // lowercased with à replaced, so Attività gives attivita.
                    onAuthorize = {
                        permission.request()
                        EventBridge.trackAnalytics(
                            AnalyticsEvent(
                                "event_name",
                                mapOf(
                                    "action_name" to "autorizza",
                                    "action_effect" to "gestione autorizzazioni",
                                    "action_detail" to label.lowercase().replace("à", "a")
                                )
                            )
                        )
                    }
                    arg1.updateRememberedValue(onAuthorize)
                }
                arg1.endReplaceableGroup()
                // Moves changedFlags bits 10 to 12 up to bits 13 to 15, so changedFlags 0x1C00
                // gives 0xE000. null and 4 are passed as fixed values.
                OnBoardingSteps.RationaleDialog(
                    label,
                    description,
                    null,
                    onAuthorize as () -> Unit,
                    onOpenSettings,
                    arg1,
                    (changedFlags shl 3) and 0x0E000,
                    4
                )
            }
            else -> {
                if ((arg2 and 0x0B) == 0x02 && arg1.skipping) {
                    arg1.skipToGroupEnd()
                    return
                }
                val granted = permission as PermissionEntry
                // A granted permission reports true. A non-empty getPermission() shows the dialog,
                // and an empty one reports false with no dialog, a case kind 0 does not test.
                if (granted.isGranted()) {
                    onResult(true)
                } else if (granted.getPermission().isNotEmpty()) {
                    val description =
                        BatteryOnboardingComposables.getResourceString(R.string.onboarding_motion_description, arg1)
                    // Remembered click action, recreated only when the label or permission changes
                    arg1.startReplaceableGroup(511388516)
                    val keysChanged = arg1.changed(label) or arg1.changed(permission)
                    var onAuthorize = arg1.rememberedValue()
                    if (keysChanged || onAuthorize == Composer.Empty) {
                        // Here tracking runs before granted.request(), the reverse of kind 0's
                        // order.
                        onAuthorize = {
                            EventBridge.trackAnalytics(
                                AnalyticsEvent(
                                    "event_name",
                                    mapOf(
                                        "action_name" to "autorizza",
                                        "action_effect" to "gestione autorizzazioni",
                                        "action_detail" to label.lowercase().replace("à", "a")
                                    )
                                )
                            )
                            granted.request()
                        }
                        arg1.updateRememberedValue(onAuthorize)
                    }
                    arg1.endReplaceableGroup()
                    // The shift by 9 moves bits 4 to 6 into bits 13 to 15, so changedFlags 0x70
                    // gives 0xE000.
                    OnBoardingSteps.RationaleDialog(
                        label,
                        description,
                        null,
                        onAuthorize as () -> Unit,
                        onOpenSettings,
                        arg1,
                        (changedFlags shl 9) and 0x0E000,
                        4
                    )
                } else {
                    onResult(false)
                }
            }
        }
    }
}
