/*
 * Joins two callbacks into one no-argument action that runs onPrimary and then onSecondary. kind
 * picks the branch, and only kind 4 does more: it first sends a fixed analytics event through
 * EventBridge. Every other value, including values above 4 and negative ones, just runs the pair.
 * PairingDialogContent creates these as click handlers with kinds 0, 2, 4 and 5.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PairingCallbacks : Lambda<Unit>, Function0<Unit> {
    val kind: Int
    val onPrimary: Function0<Unit>
    val onSecondary: Function0<Unit>

    constructor(onPrimary: Function0<Unit>, onSecondary: Function0<Unit>, kind: Int) : super(0) {
        this.kind = kind
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
    }

    override fun invoke() {
        // Every branch keeps the same order: onSecondary runs only after onPrimary returns, so if
        // onPrimary throws, onSecondary is skipped.
        when (this.kind) {
            0 -> {
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
            1 -> {
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
            2 -> {
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
            3 -> {
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
            4 -> {
                // The event is sent before either callback runs, so it is still recorded if a
                // callback throws.
                val analytics = EventBridge.Companion
                analytics.trackAnalytics(
                    AnalyticsEvent(
                        "event_name",
                        mapOf(
                            "action_name" to "accendi",
                            "action_effect" to "accendi il bluetooth",
                            "action_detail" to "accendi il bluetooth"
                        )
                    )
                )
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
            else -> {
                this.onPrimary.invoke()
                this.onSecondary.invoke()
            }
        }
    }
}
