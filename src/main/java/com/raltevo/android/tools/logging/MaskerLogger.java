/*
 * Declares a Boolean Compose semantics key whose merge policy keeps a non-null parent value and
 * otherwise takes the child's.
 */
package com.raltevo.android.tools.logging;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class MaskerLogger {

    public static final SemanticsPropertyKey<Boolean> logger = new SemanticsPropertyKey<Boolean>("GlaMasker", (parent, child) -> parent != null ? parent : child);

    public static final SemanticsPropertyKey<Boolean> getLogger() {
        return logger;
    }
}
