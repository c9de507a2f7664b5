/* WorkManager's WorkInfo, its state and periodicity, and Data (served work-runtime) under the release build's names. */
package com.raltevo.android.vhbuildertools.work

typealias WorkInfo = androidx.work.WorkInfo
typealias WorkState = androidx.work.WorkInfo.State
typealias PeriodicityInfo = androidx.work.WorkInfo.PeriodicityInfo
typealias WorkData = androidx.work.Data
