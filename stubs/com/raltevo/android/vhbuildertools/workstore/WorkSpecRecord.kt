/*
 * WorkManager's WorkSpec (work-runtime's model of one scheduled work) under the release build's name,
 * with isPeriodic in the call form lambdas3.DispatchLambda uses; it hands on to the real property.
 */
package com.raltevo.android.vhbuildertools.workstore

typealias WorkSpecRecord = androidx.work.impl.model.WorkSpec

fun WorkSpecRecord.isPeriodic(): Boolean = isPeriodic
