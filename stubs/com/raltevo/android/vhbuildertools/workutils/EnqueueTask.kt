/* WorkManager's EnqueueRunnable (served work-runtime) under the name lambdas.ActionRunnable uses. */
package com.raltevo.android.vhbuildertools.workutils

typealias EnqueueTask = androidx.work.impl.utils.EnqueueRunnable
