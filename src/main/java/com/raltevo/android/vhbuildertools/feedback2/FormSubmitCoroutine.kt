/*
 * Suspending function, called with an i0 argument, that reports a form submission through
 * EventBridge. It first sends an AnalyticsEvent named event_name with form_event set to
 * formSubmitted, then tracks a FormPageEvent built from formId and formValue as an anomaly.
 */
package com.raltevo.android.vhbuildertools.feedback2

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.tracking.FormPageEvent

class FormSubmitCoroutine(
    val formId: String,
    val formValue: String
) : suspend (i0) -> Unit {

    override suspend fun invoke(scope: i0) {
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                "event_name",
                mapOf(
                    "form_event" to "formSubmitted"
                ).toMap()
            )
        )
        // Runs after the analytics call, so the formSubmitted analytics event is sent before the
        // anomaly event.
        EventBridge.trackAnomaly(
            FormPageEvent(
                formId,
                formValue
            ).buildTrackingEvent()
        )
    }
}
