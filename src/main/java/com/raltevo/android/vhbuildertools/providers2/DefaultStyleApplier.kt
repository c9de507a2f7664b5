/*
 * Extension lambda on f whose only action is calling U with AccentColors.Accent.
 */
package com.raltevo.android.vhbuildertools.providers2

import com.raltevo.android.vhbuildertools.i1.f
import com.raltevo.android.vhbuildertools.oi.AccentColors

val DefaultStyleApplier: f.() -> Unit = {
    U(AccentColors.Accent)
}
