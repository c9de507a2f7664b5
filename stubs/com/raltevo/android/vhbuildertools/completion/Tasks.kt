/*
 * Play services' Tasks (served play-services-tasks) under the release build's names for the merged callable
 * tasks.TaskRunner: a TaskCompletionSource, a Task, and addOnCompleteListener under the name the copy calls.
 */
package com.raltevo.android.vhbuildertools.completion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

typealias TaskCompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>

typealias TaskSource = Task<Any?>

fun <T> Task<T>.addCompleteListener(executor: java.util.concurrent.Executor, listener: OnCompleteListener<T>): Task<T> =
    addOnCompleteListener(executor, listener)
