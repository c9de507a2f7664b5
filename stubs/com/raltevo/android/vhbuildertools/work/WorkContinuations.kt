/*
 * WorkManager's implementation classes (served work-runtime, public Java classes restricted to the library group by
 * annotation only) under the names lambdas.ActionRunnable uses: the continuation it enqueues, the operation that
 * reports the result, and the manager that schedules it.
 */
package com.raltevo.android.vhbuildertools.work

typealias WorkChain = androidx.work.impl.WorkContinuationImpl
typealias WorkOperation = androidx.work.impl.OperationImpl
typealias WorkScheduler = androidx.work.impl.WorkManagerImpl
