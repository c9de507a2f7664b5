/*
 * Manages a broadcast PendingIntent aimed at ActivityTransitionBroadcastReceiver, which goes to a
 * client task along with a transition list on start and to another task on stop. onStart checks
 * hasActiveRegistration, builds the list with createTransitions and passes it to
 * registerTransitions, while onStop runs the same check and then calls requestUpdates. Both
 * suspend helpers turn a callback-based task into a suspend call that resumes normally on one
 * callback and throws on the other. onStart and onStop catch that exception and report every
 * outcome through analytics.logLsdkStatus with a status key. The registered flag and a
 * PendingIntent lookup built from receiverAction together decide whether any work is needed.
 */
package com.raltevo.android.vhbuildertools.sync

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.c9.*
import com.raltevo.android.vhbuildertools.da.*
import com.raltevo.android.vhbuildertools.x9.*
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.receivers.ActivityTransitionBroadcastReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * analytics and config go to BaseLsdkManager and are also kept as public properties, but only
 * analytics is used here, as the status log.
 */
class ActivityTransitionManager(context: Context, val analytics: LsdkDataRepository, val config: SdkLogger) : BaseLsdkManager(context, analytics, config) {

    override val feature = LsdkFeature.TRANSITION
    override val lifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions = setOf(PermissionRequirement(Manifest.permission.ACTIVITY_RECOGNITION, 4, android.os.Build.VERSION_CODES.Q))

    companion object {
        // Activity types: in vehicle (0), on bicycle (1), still (3), walking (7), running (8).
        // Transition types: enter (0), exit (1).
        @JvmStatic
        fun createTransitions(): List<com.raltevo.android.vhbuildertools.x9.b> {
            // also is inline, so the return inside it leaves createTransitions itself, and a
            // missing configuration gives an empty list that onStart reports as a failure.
            return mutableListOf<com.raltevo.android.vhbuildertools.x9.b>().also { transitions ->
                if (LsdkSensingService.configuration == null) {
                    return emptyList()
                }
                com.raltevo.android.vhbuildertools.x9.b.d(0)
                transitions += com.raltevo.android.vhbuildertools.x9.b(0, 0)
                com.raltevo.android.vhbuildertools.x9.b.d(1)
                transitions += com.raltevo.android.vhbuildertools.x9.b(0, 1)
                com.raltevo.android.vhbuildertools.x9.b.d(0)
                transitions += com.raltevo.android.vhbuildertools.x9.b(1, 0)
                com.raltevo.android.vhbuildertools.x9.b.d(1)
                transitions += com.raltevo.android.vhbuildertools.x9.b(1, 1)

                // When debugTransitions is true the list grows from 4 entries to 10, adding three
                // more activity types with enter and exit each; false or a missing value keeps 4.
                if (LsdkSensingService.configuration?.debugTransitions == true) {
                    com.raltevo.android.vhbuildertools.x9.b.d(0)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(7, 0)
                    com.raltevo.android.vhbuildertools.x9.b.d(1)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(7, 1)
                    com.raltevo.android.vhbuildertools.x9.b.d(0)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(3, 0)
                    com.raltevo.android.vhbuildertools.x9.b.d(1)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(3, 1)
                    com.raltevo.android.vhbuildertools.x9.b.d(0)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(8, 0)
                    com.raltevo.android.vhbuildertools.x9.b.d(1)
                    transitions += com.raltevo.android.vhbuildertools.x9.b(8, 1)
                }
            }
        }
    }

    /**
     * Held only in memory, so a new instance starts at false and hasActiveRegistration reports
     * false even if a matching PendingIntent still exists; onStart then registers again.
     */
    var registered: Boolean = false
    val context2 = context

    /**
     * All three Intents use this action, the same component and request code 0, so they are equal
     * as PendingIntent keys, and update, lookup and cancel all act on one PendingIntent.
     */
    val receiverAction = context.packageName + ".TRANSITIONS_RECEIVER_ACTION"

    override suspend fun onStart() {
        try {
            // Once registered, repeated onStart calls log success without submitting anything to
            // the client.
            if (hasActiveRegistration()) {
                analytics.logLsdkStatus("activity_transitions_start_success_already_registered",null)
                return
            }

            val transitions = createTransitions()

            // Only reached when LsdkSensingService.configuration is null; registered keeps its old
            // value.
            if (transitions.isEmpty()) {
                val error = IllegalStateException("transitions to start list is empty")
                analytics.logLsdkStatus("activity_transitions_start_failure_empty_transitions", error)
                return
            }

            registerTransitions(transitions)

            // Set only after registerTransitions resumes normally; if it throws, the catch logs
            // the failure and the flag is unchanged.
            registered = true
            analytics.logLsdkStatus("activity_transitions_start_success",null)
        } catch (t: Exception) {
            analytics.logLsdkStatus("activity_transitions_start_failure", t)
        }
    }
    override suspend fun onStop() {
        try {
            if (!hasActiveRegistration()) {
                analytics.logLsdkStatus("activity_transitions_stop_skipped_already_unregistered", null)
                return
            }
            // registered is cleared only after requestUpdates resumes normally, so a failed task
            // leaves it true and the next onStop tries again.
            requestUpdates()
            registered = false
            analytics.logLsdkStatus("activity_transitions_stop_success",null)
        } catch (t: Exception) {
            analytics.logLsdkStatus("activity_transitions_stop_failure",t)
        }
    }

    /**
     * Builds the same PendingIntent as registerTransitions and submits it with code 2406, then
     * cancels it in the normal-resume callback, so a later FLAG_NO_CREATE lookup returns null.
     */
    suspend fun requestUpdates() = suspendCoroutine<Unit> { continuation ->
        val transitionsIntent = Intent(context2, ActivityTransitionBroadcastReceiver::class.java)
        transitionsIntent.action = receiverAction
        var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
        // From Android 12 on, a PendingIntent must declare its mutability, and FLAG_MUTABLE lets
        // the sender fill extras into the delivered Intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE
        }
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of making a second
        // one.
        val transitionsPendingIntent = PendingIntent.getBroadcast(context2, 0, transitionsIntent, pendingFlags)
        val client: com.raltevo.android.vhbuildertools.c9.f = com.raltevo.android.vhbuildertools.u9.b(context2)
        val builder = com.raltevo.android.vhbuildertools.d9.t()
        builder.d = com.raltevo.android.vhbuildertools.u9.g(transitionsPendingIntent, 1)
        builder.c = 2406
        val task = client.c(1, builder.a())
        val executor = com.raltevo.android.vhbuildertools.da.l.a
        task.b(executor) {
            transitionsPendingIntent.cancel()
            continuation.resume(Unit)
        }
        // The exception from this callback is rethrown at the suspension point and caught in
        // onStop.
        task.a(executor) { exception ->
            continuation.resumeWithException(exception)
        }
    }

    /**
     * Builds the same PendingIntent as requestUpdates but submits it with code 2405 together with
     * a request wrapping the list; success leaves the PendingIntent alive, and
     * hasActiveRegistration depends on that.
     */
    suspend fun registerTransitions(transitions: List<com.raltevo.android.vhbuildertools.x9.b>) = suspendCoroutine<Unit> { continuation ->
        val request = com.raltevo.android.vhbuildertools.x9.d(transitions, null, null, null)

        val client: com.raltevo.android.vhbuildertools.c9.f = com.raltevo.android.vhbuildertools.u9.b(context2)
        val transitionsIntent = Intent(context2, ActivityTransitionBroadcastReceiver::class.java)
        transitionsIntent.action = receiverAction
        var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE
        }
        val transitionsPendingIntent = PendingIntent.getBroadcast(context2, 0, transitionsIntent, pendingFlags)
        request.K = client.b_3
        val builder = com.raltevo.android.vhbuildertools.d9.t()
        builder.d = com.raltevo.android.vhbuildertools.g5.q1(0, request, transitionsPendingIntent)
        builder.c = 2405
        val task = client.c(1, builder.a())
        val executor = com.raltevo.android.vhbuildertools.da.l.a
        task.b(executor) {
            continuation.resume(Unit)
        }
        task.a(executor) { exception ->
            continuation.resumeWithException(exception)
        }
    }

    /**
     * Example: registered is true but the PendingIntent was cancelled, so the result is false;
     * registered is false, so the result is false and the lookup is skipped by the short-circuit.
     */
    fun hasActiveRegistration(): Boolean {
        val transitionsIntent = Intent(context2, ActivityTransitionBroadcastReceiver::class.java)
        transitionsIntent.action = receiverAction
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating a PendingIntent when
        // none matches.
        var pendingFlags = PendingIntent.FLAG_NO_CREATE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE
        }
        return registered && (PendingIntent.getBroadcast(context2, 0, transitionsIntent, pendingFlags) != null)
    }
}
