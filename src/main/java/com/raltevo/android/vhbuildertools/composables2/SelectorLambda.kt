/*
 * Serves as a function object that maps each UIEvent to its id string.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.transition.UIEvent

class SelectorLambda : Function1<UIEvent, String> {

    override fun invoke(event: UIEvent): String {
        return event.id
    }
}
