/*
 * Stand-in for Crashlytics' background worker (`workstore.o`, see ub/c.kt): k submits a task, run
 * one after another on its own thread.
 */
package com.raltevo.android.vhbuildertools.workstore

import java.util.concurrent.Executors

class o {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "crashlytics-worker").apply { isDaemon = true } }

    fun k(task: Runnable) {
        executor.execute(task)
    }
}
