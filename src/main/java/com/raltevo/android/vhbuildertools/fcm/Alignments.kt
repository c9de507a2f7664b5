/*
 * Suspends the caller until Firebase Messaging's token task completes, then resumes it with the
 * registration token or with the task's exception.
 */
package com.raltevo.android.vhbuildertools.fcm

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The device's current FCM registration token, as Firebase Messaging hands it out. */
object Alignments {
    suspend fun fetchToken(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val error = task.exception
            // A task with no exception counts as a success, so task.result is handed back as is; a
            // failed task's exception is thrown from fetchToken where it suspended.
            if (error == null) continuation.resume(task.result) else continuation.resumeWithException(error)
        }
    }
}
