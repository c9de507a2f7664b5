/*
 * Compose UI's ComposeUiNode factory and setters (what an inlined Layout hands the node Updater) under the names a
 * later renaming pass gave them; node/NodeSetters.java holds the same under others. ComposeUiNode is published to
 * inlined Layouts only, so it is reached from Java.
 */
package com.raltevo.android.vhbuildertools.uinode;

import androidx.compose.ui.node.ComposeUiNode;
import com.raltevo.android.vhbuildertools.node.NodeSetters;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiNodeActions {
    private UiNodeActions() {}

    public static final Function0<ComposeUiNode> constructor = NodeSetters.nodeFactory;
    public static final Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
    public static final Function2 setCompositionLocalMap = NodeSetters.setLocals;
    public static final Function2 setCompositeKeyHash = NodeSetters.setCompoundKey;
}
