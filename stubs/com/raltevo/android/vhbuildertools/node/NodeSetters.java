/* Compose UI's ComposeUiNode factory and setters (what inlined Layouts hand the Updater) under the name a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeSetters {
    private NodeSetters() {}

    public static final Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompoundKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
