/*
 * Extension lambda on f whose only action is calling U with NeutralColors.Neutral.
 */
package com.raltevo.android.vhbuildertools.providers2

import com.raltevo.android.vhbuildertools.i1.f
import com.raltevo.android.vhbuildertools.oi.NeutralColors

val AltStyleApplier: f.() -> Unit = {
    U(NeutralColors.Neutral)
}
