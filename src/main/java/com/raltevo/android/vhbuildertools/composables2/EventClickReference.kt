/*
 * Binds onEventClick to an EventViewState so it can be passed where a one-argument function is
 * expected. Invoking it with an event that has an extra opens the extra dialog, filled with the
 * event's type and the pretty-printed extra. An event without one shows a short toast instead.
 */
package com.raltevo.android.vhbuildertools.composables2

import android.widget.Toast
import com.raltevo.android.vhbuildertools.transition.UIEvent
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers.Companion as TextFormatting
import it.nornevel.tag.R
import kotlin.jvm.internal.FunctionReferenceImpl

class EventClickReference(
    state: EventViewState
) : FunctionReferenceImpl(
    1, state, EventViewState::class.java, "onEventClick",
    "onEventClick(Leu/obvavik/lsdk/sampleapp/domain/UIEvent;)V", 0
), Function1<UIEvent, Any?> {
    override fun invoke(event: UIEvent) {
        with(this.receiver as EventViewState) {
            // Title, dialog flag and body are all written on the same state object before the
            // dialog shows.
            if (event.extra != null) {
                titleText.value = event.type
                extraDialogShown.value = true
                bodyText.value = event.extra?.let {
                    TextFormatting.prettyPrintJson(it)
                } ?: ""
            } else {
                // Events without an extra change no state; only the toast appears.
                Toast.makeText(
                    context,
                    context.getText(R.string.no_extra_to_display),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
