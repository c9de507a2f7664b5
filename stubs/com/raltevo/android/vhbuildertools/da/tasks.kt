// Play services' Tasks (served play-services-tasks 18.1.0) under their shrunk names: da.q a Task with its
// shrunk members (a addOnFailureListener, b addOnSuccessListener, c addOnCompleteListener, g isComplete),
// da.l.a TaskExecutors.MAIN_THREAD.
package com.raltevo.android.vhbuildertools.da

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

typealias q = Task<Any?>

fun <T> Task<T>.a(executor: Executor, listener: OnFailureListener): Task<T> = addOnFailureListener(executor, listener)
fun <T> Task<T>.b(executor: Executor, listener: OnSuccessListener<in T>): Task<T> = addOnSuccessListener(executor, listener)
fun <T> Task<T>.c(executor: Executor, listener: OnCompleteListener<T>): Task<T> = addOnCompleteListener(executor, listener)
fun Task<*>.g(): Boolean = isComplete

object l {
    @JvmField val a: Executor = TaskExecutors.MAIN_THREAD
}
