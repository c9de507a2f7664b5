/* WorkManager's WorkRequest and ExistingWorkPolicy (served work-runtime) under the names lambdas.ActionRunnable uses. */
package com.raltevo.android.vhbuildertools.workrequest

typealias WorkRequest = androidx.work.WorkRequest
typealias WorkPolicy = androidx.work.ExistingWorkPolicy
