/*
 * Plain stand-in for Firebase Crashlytics' report of one app process (its process details; Crashlytics is
 * refused by the registries): the four values common.ProcessConfigHelper's process list fills in.
 */
package com.raltevo.android.vhbuildertools.crash

class ProcessInfo(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
