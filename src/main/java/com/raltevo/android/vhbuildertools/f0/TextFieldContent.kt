/*
 * Holds the arguments for a text field and, when invoked with a composer, forwards all of them to
 * e6.f.c; the second invoke argument is ignored.
 */
package com.raltevo.android.vhbuildertools.f0

import com.raltevo.android.vhbuildertools.o0.*

class TextFieldContent(
    val text: com.raltevo.android.vhbuildertools.d2.f,
    val colors: com.raltevo.android.vhbuildertools.a1.m,
    val transformation: com.raltevo.android.vhbuildertools.d2.j0,
    val onValueChange: (Any?) -> Unit,
    val minLines: Int,
    val readOnly: Boolean,
    val maxLines: Int,
    val keyboardType: Int,
    val semantics: Map<*, *>,
    val scrollState: com.raltevo.android.vhbuildertools.g1.t,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // changedFlags gets its lowest bit set before passing through nb.b.D, so 4 becomes 5,
        // while defaultFlags is passed unchanged and the result is always Unit.
        com.raltevo.android.vhbuildertools.e6.f.c(
            text,
            colors,
            transformation,
            onValueChange,
            minLines,
            readOnly,
            maxLines,
            keyboardType,
            semantics,
            scrollState,
            composer as com.raltevo.android.vhbuildertools.o0.k,
            com.raltevo.android.vhbuildertools.nb.b.D(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
