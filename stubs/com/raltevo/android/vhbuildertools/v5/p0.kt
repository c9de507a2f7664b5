/*
 * Short name of WorkManager (the served androidx.work 2.9.1): p0 is androidx.work.WorkManager.
 */
package com.raltevo.android.vhbuildertools.v5

typealias p0 = androidx.work.WorkManager
