/*
 * Stands in for kotlinx.coroutines' ScopeCoroutine (`sensing.ChildJob`), internal in the served library:
 * the job of a scoping function, whose parent (the Job's own `parent`) is the caller's job. A plain
 * type no job of the served library takes, so the copy of the flow's context check
 * (`flow.SafeCollectorChecker`) walks no further up than the emitting job.
 */
package com.raltevo.android.vhbuildertools.sensing

interface ChildJob : kotlinx.coroutines.Job
