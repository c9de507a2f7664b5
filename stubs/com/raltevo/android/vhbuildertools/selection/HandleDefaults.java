/*
 * Compose foundation's spring spec for the selection magnifier's position (SelectionMagnifierKt's
 * MagnifierSpringSpec, internal to Kotlin callers) under the name a later renaming pass gave it.
 */
package com.raltevo.android.vhbuildertools.selection;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;

public final class HandleDefaults {
    /** The served library's own spec, so the handle's animation matches the library's magnifier. */
    public static final SpringSpec<?> animationSpec = SelectionMagnifierKt.getMagnifierSpringSpec();

    private HandleDefaults() {
    }
}
