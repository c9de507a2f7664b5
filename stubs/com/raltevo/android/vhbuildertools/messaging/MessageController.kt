/*
 * Plain stand-in for Adobe's in-app message (not served: the Adobe SDK is refused by the registries), with only
 * what the merged callable tasks.TaskRunner uses to show it: the dialog fragment it is displayed in and its
 * display state.
 */
package com.raltevo.android.vhbuildertools.messaging

import android.app.DialogFragment

class MessageController(val messageFragment: DialogFragment) {

    /** Whether the message is on screen now. */
    class DisplayState {
        @Volatile var visible: Boolean = false
    }

    val displayState = DisplayState()
}
