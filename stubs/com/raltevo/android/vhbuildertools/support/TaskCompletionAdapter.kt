/*
 * Stands in for the release build's merged completion listener support.TaskCompletionAdapter (its kinds are
 * shrunk library lambdas in no file): kind 1, the only one the merged callable tasks.TaskRunner builds, hands a
 * finished Task's outcome on to a TaskCompletionSource, so the source completes as the task did.
 */
package com.raltevo.android.vhbuildertools.support

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class TaskCompletionAdapter(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val completionSource: TaskCompletionSource<Any?>
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // A canceled task has no exception; the source then fails as canceled work does in Play services' tasks.
        when {
            task.isSuccessful -> completionSource.setResult(task.result)
            task.isCanceled -> completionSource.trySetException(java.util.concurrent.CancellationException())
            else -> completionSource.setException(task.exception!!)
        }
    }
}
