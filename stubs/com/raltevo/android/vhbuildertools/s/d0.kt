/*
 * A content lambda of the release build under the shrunk name s.d0 (an AnimatedVisibility content:
 * scope, composer, changed). Case 6 draws [function] and keeps it in [state], so the last content
 * still draws while it fades out after the caller's function became null.
 */
package com.raltevo.android.vhbuildertools.s

import androidx.compose.runtime.MutableState

class d0(private val index: Int, private val state: MutableState<Any?>, private val function: Function2<*, *, *>?) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        if (function != null) state.value = function
        @Suppress("UNCHECKED_CAST")
        (state.value as Function2<Any?, Int, Any?>?)?.invoke(composer, 0)
    }
}
