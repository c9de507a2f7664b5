/*
 * Compose UI's node operations (ComposeUiNode.Companion) under the release build's shrunk name v1.h:
 * b = Constructor, e = SetResolvedCompositionLocals, f = SetMeasurePolicy, i = SetCompositeKeyHash
 * (Java, as Compose publishes ComposeUiNode only to compiled code).
 */
package com.raltevo.android.vhbuildertools.v1;

import androidx.compose.ui.node.ComposeUiNode;

public final class h {
    private h() {}

    public static final kotlin.jvm.functions.Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Object e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Object f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 i = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
