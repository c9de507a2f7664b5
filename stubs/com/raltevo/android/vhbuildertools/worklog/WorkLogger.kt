/*
 * WorkManager's Logger (served work-runtime) under the release build's shrunk name.
 */
package com.raltevo.android.vhbuildertools.worklog

typealias WorkLogger = androidx.work.Logger
