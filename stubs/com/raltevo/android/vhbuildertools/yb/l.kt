/* Stand-in for the Crashlytics log write (`yb.l`, see ub/c.kt): appends one line to the log. */
package com.raltevo.android.vhbuildertools.yb

class l(private val controller: q.Controller, private val timestamp: Long, private val message: String) : Runnable {
    override fun run() {
        controller.log += "$timestamp $message"
    }
}
