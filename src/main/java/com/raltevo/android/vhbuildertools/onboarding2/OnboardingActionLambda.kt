/*
 * Runs one of three onboarding actions picked by variant, reading its four Any? fields as
 * different types in each branch. Variant 0 records an analytics event and then calls one of two
 * callbacks. Variant 1 gathers the permissions still missing and hands them to the view model.
 * Every other variant either passes a trip route to z4.v.m or sets a state value to true. Within
 * each branch shouldStartCapture picks the path, and a field holding the wrong type for its
 * variant fails with a ClassCastException at its cast.
 */
package com.raltevo.android.vhbuildertools.onboarding2

import android.content.pm.PackageManager
import android.os.Build
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.coroutines.onBoardingPermissionLambda
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.messaging.FcmTokenUploadLambda
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import it.nornevel.tag.MainActivity

class OnboardingActionLambda(
    val variant: Int,
    val photoType: Any?,
    val captureMediaLambda: Any?,
    val processFarePhotosLambda: Any?,
    val shouldStartCapture: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            // Here photoType must be a String label, and captureMediaLambda and
            // processFarePhotosLambda must be Function0 callbacks.
            0 -> {
                if (this.shouldStartCapture) {
                    val label = this.photoType as String
                    // The label is lowercased and à is replaced with a, so "Attività" is sent as
                    // "attivita".
                    val actionDetail = label.lowercase().replace("\u00e0", "a")
                    EventBridge.trackAnalytics(
                        AnalyticsEvent(
                            "event_name",
                            mapOf(
                                "action_name" to "risolvi",
                                "action_effect" to "risolvi autorizzazione",
                                "action_detail" to actionDetail,
                            ),
                        ),
                    )
                    (this.captureMediaLambda as Function0<*>).invoke()
                } else {
                    val label = this.photoType as String
                    val actionDetail = label.lowercase().replace("\u00e0", "a")
                    EventBridge.trackAnalytics(
                        AnalyticsEvent(
                            "event_name",
                            mapOf(
                                "action_name" to "procedi",
                                "action_effect" to "attiva autorizzazione",
                                "action_detail" to actionDetail,
                            ),
                        ),
                    )
                    (this.processFarePhotosLambda as Function0<*>).invoke()
                }
            }
            // Here photoType is the OnBoardingViewModel, captureMediaLambda the MainActivity and
            // processFarePhotosLambda the list of permission names.
            1 -> {
                if (this.shouldStartCapture) {
                    val fcmTokenUploader = (this.photoType as OnBoardingViewModel).fcmTokenUploader
                    // When shouldStartCapture is set, the token upload is wrapped in a suspend
                    // block and given to e6.f.J0 with the uploader's own scope, before the
                    // permission check below.
                    val uploadToken: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { with(FcmTokenUploadLambda(fcmTokenUploader)) { invoke() } }
                    com.raltevo.android.vhbuildertools.e6.f.J0(
                        fcmTokenUploader.scope,
                        null,
                        null,
                        uploadToken as Function2<*, *, *>,
                        3,
                    )
                }
                val activity = this.captureMediaLambda as MainActivity
                // Fails fast when the onboarding manager has not been set up yet.
                activity.requirementsManager
                @Suppress("UNCHECKED_CAST")
                val permissions = (this.processFarePhotosLambda as List<String>).toTypedArray()
                val missingPermissions = ArrayList<String>()
                for (permission in permissions) {
                    // Only permissions whose l3.f.a result differs from PERMISSION_GRANTED are
                    // considered; for example, on SDK 28 a missing ACCESS_BACKGROUND_LOCATION is
                    // then dropped by the filter below.
                    if (com.raltevo.android.vhbuildertools.l3.f.a(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Permissions unknown to the running release and the overlay permission are not requested.
                        if ((sdkInt >= 28 || permission != "android.permission.FOREGROUND_SERVICE") &&
                            (sdkInt >= 29 || permission != "android.permission.ACCESS_BACKGROUND_LOCATION") &&
                            (sdkInt >= 29 || permission != "android.permission.ACTIVITY_RECOGNITION") &&
                            permission != "android.permission.SYSTEM_ALERT_WINDOW"
                        ) {
                            missingPermissions.add(permission)
                        }
                    }
                }
                // Background location is left out while fine location is still missing.
                if (Build.VERSION.SDK_INT >= 30 &&
                    missingPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") &&
                    missingPermissions.contains("android.permission.ACCESS_FINE_LOCATION")
                ) {
                    // On SDK 30 or later, a list holding both location permissions keeps only fine
                    // location.
                    missingPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                }
                val viewModel = this.photoType as OnBoardingViewModel
                // The filtered list, possibly empty, is captured and handed to
                // onBoardingPermissionLambda inside a block given to e6.f.J0 together with
                // yb.g.Z(viewModel).
                val checkPermissions: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.onBoardingPermissionLambda(missingPermissions) }
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(viewModel),
                    null,
                    null,
                    checkPermissions as Function2<*, *, *>,
                    3,
                )
            }
            else -> {
                // Any variant other than 0 and 1, for example 2 or -1, lands here.
                if (this.shouldStartCapture) {
                    // photoType must be a z4.k0 and captureMediaLambda an LsdkTrip, whose uuid
                    // fills the tripID placeholder, giving sampleApp/events/ followed by the uuid.
                    com.raltevo.android.vhbuildertools.z4.v.m(
                        this.photoType as com.raltevo.android.vhbuildertools.z4.k0,
                        "sampleApp/events/{tripID}".replace("{tripID}", (this.captureMediaLambda as LsdkTrip).uuid),
                        null,
                        6,
                    )
                } else {
                    // processFarePhotosLambda may be null, in which case nothing happens.
                    val state = this.processFarePhotosLambda as com.raltevo.android.vhbuildertools.o0.h1<Any?>?
                    state?.value = true
                }
            }
        }
    }
}
