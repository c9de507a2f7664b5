/*
 * Stand-in for the Crashlytics core (`yb.q`, see ub/c.kt): `d` is its start time, `g` its
 * controller, whose worker `e` runs the log writes (`k` submits) one after another.
 */
package com.raltevo.android.vhbuildertools.yb

import java.util.Collections
import java.util.concurrent.Executors

class q {
    @JvmField
    val d = System.currentTimeMillis()

    @JvmField
    val g = Controller()

    class Controller {
        @JvmField
        val e = Worker()

        /** The log lines written, "<ms since start> <message>", oldest first. */
        val log: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }

    class Worker {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "crashlytics-worker").apply { isDaemon = true } }

        fun k(task: Runnable) {
            executor.execute(task)
        }
    }
}
