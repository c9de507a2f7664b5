/*
 * Constrains a reference horizontally between its parent's start and end edges, and links its top
 * anchor to the parent's top with both float arguments set to zero.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.constraints.PropertyEntry
import com.raltevo.android.vhbuildertools.constraints.linkHorizontally
import com.raltevo.android.vhbuildertools.constraints.linkTo
import com.raltevo.android.vhbuildertools.constraints.topAnchor

object ConstraintSetLambda : Function1<PropertyEntry, Unit> {
    override fun invoke(scope: PropertyEntry) {
        val parent = scope.parent
        scope.linkHorizontally(parent.start, parent.end)
        val top = scope.parent.top
        scope.topAnchor.linkTo(top, 0f, 0f)
    }
}
