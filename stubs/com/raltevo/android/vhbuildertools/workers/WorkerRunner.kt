/*
 * WorkManager (served work-runtime) under the release build's names for the merged callable tasks.TaskRunner:
 * WorkRecord a WorkerWrapper, WorkListener an ExecutionListener; and a plain stand-in for the Processor
 * (WorkerRunner), whose lock, running-worker map and listeners are private in the served class.
 */
package com.raltevo.android.vhbuildertools.workers

typealias WorkRecord = androidx.work.impl.WorkerWrapper

typealias WorkListener = androidx.work.impl.ExecutionListener

/** The workers running now by work spec id, and who is told when one has executed. */
class WorkerRunner {
    val lock = Any()
    val listeners: MutableList<WorkListener> = ArrayList()
    private val workers = HashMap<String, WorkRecord>()

    fun findWorker(workSpecId: String): WorkRecord? = workers[workSpecId]

    fun removeWorker(workSpecId: String): WorkRecord? = workers.remove(workSpecId)

    companion object {
        @JvmField val TAG: String = androidx.work.Logger.tagWithPrefix("Processor")
    }
}
