/*
 * Stands in for the release build's merged lambda event.listeners.ActivityCallback (in no file) that
 * Tealium's EventDispatcher queues for an activity's pause (case 0) and resume (case 1): each hands the
 * activity on to the registered ActivityListeners.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import android.app.Activity

class ActivityCallback(
    private val dispatcher: EventDispatcher,
    private val activity: Activity,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        dispatcher.listeners.forEach {
            if (it is ActivityListener) {
                if (caseIndex == 0) it.onActivityPaused(activity) else it.onActivityResumed(activity)
            }
        }
    }
}
