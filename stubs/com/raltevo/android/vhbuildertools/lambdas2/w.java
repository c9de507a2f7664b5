/*
 * Compose foundation's ColumnScope under the release build's shrunk name lambdas2.w (Java, for its
 * static a). a is ColumnScope's static weight$default with the arguments the shrinker found constant
 * at every call and dropped (the plain Modifier, weight 1, the default fill), handed on to weight: a
 * column's child takes the height left over by its siblings.
 */
package com.raltevo.android.vhbuildertools.lambdas2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Modifier;

public interface w extends ColumnScope {
    static Modifier a(ColumnScope scope) {
        return scope.weight(Modifier.Companion, 1f, true);
    }
}
