/*
 * Reads or changes one h1 holder depending on caseIndex. Case 0 returns the held value as a List,
 * and every other case runs update and returns Unit. update stores false, true, null or a negated
 * Boolean, and cases 19 and 23 also send an AnalyticsEvent through EventBridge.trackAnalytics.
 */
package com.raltevo.android.vhbuildertools.f0

import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class ToggleCallback(
    val stateHolder: h1<Any?>,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
                // This throws ClassCastException if the held value is null or not a List, because
                // List<*> is a non-null type.
                0 -> stateHolder.value as List<*>
                else -> {
                    update()
                    Unit
                }
            }
    }

    fun update() {
        when (caseIndex) {
                1 -> {
                    stateHolder.value = false
                }
                2, 3, 4, 7, 8, 10, 12, 16, 17, 18, 20, 21, 22, 25, 26, 27 -> stateHolder.value = false
                // Cases 5 and 6 store the negation of the value held in stateHolder.
                5, 6 -> stateHolder.value = !(stateHolder.value as Boolean)
                9, 11, 13, 15, 24, 28 -> stateHolder.value = true
                // Case 14 is the only case that stores null.
                14 -> stateHolder.value = null
                19 -> {
                    // The event is sent through EventBridge before the state becomes true. Case 23 sends
                    // its own event and then sets the state to false.
                    val event = AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "richiedi bodyguard",
                            "action_effect" to "richiesta bodyguard",
                            "action_detail" to "richiesta bodyguard",
                        ),
                    )
                    EventBridge.trackAnalytics(event)
                    stateHolder.value = true
                }
                23 -> {
                    val event = AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "annulla",
                            "action_effect" to "richiesta bodyguard",
                            "action_detail" to "richiesta bodyguard",
                        ),
                    )
                    // Case 23 sends the same action_effect and action_detail as case 19 but a
                    // different action_name.
                    EventBridge.trackAnalytics(event)
                    stateHolder.value = false
                }
                else -> stateHolder.value = false
            }
    }
}
