/*
 * Stand-in for the Crashlytics core (`yb.q`, see ub/c.kt): `d` is its start time, `b` its
 * data-collection switch, `g` its controller, whose worker `e` runs the log and user-id writes (`k`
 * submits) one after another and whose `d` holds the user metadata.
 */
package com.raltevo.android.vhbuildertools.yb

import java.util.Collections

class q {
    @JvmField
    val d = System.currentTimeMillis()

    @JvmField
    val b = t()

    @JvmField
    val g = Controller()

    class Controller {
        @JvmField
        val e = com.raltevo.android.vhbuildertools.workstore.o()

        @JvmField
        val d = com.raltevo.android.vhbuildertools.l.h3(e)

        /** The log lines written, "<ms since start> <message>", oldest first. */
        val log: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }
}
