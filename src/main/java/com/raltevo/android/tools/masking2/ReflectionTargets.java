/*
 * Holds static methods that each return a fixed Compose or AndroidX class, plus one that wraps a
 * NavHostController as a MaskWrapper. The int parameters are never read. ClassLocator selects
 * among these methods by argument count, and each parameter count currently appears only once.
 */
package com.raltevo.android.tools.masking2;

import android.annotation.SuppressLint;

import com.raltevo.android.tools.navigation.MaskWrapper;
import com.raltevo.android.tools.navigation.NavigationListener;
import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.InnerNodeCoordinator;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.navigation.NavHostController;

public class ReflectionTargets {
    @SuppressLint("UnsafeOptInUsageError")
    public static Class<?> getSingleArgTarget(int size) {
        return Owner.class;
    }

    public static Class<?> getSevenArgTarget(int size1, int size2, int size3, int size4, int unitWidth, int withSize5, int unitHeight) {
        return InnerNodeCoordinator.class;
    }

    public static Class<?> getSixArgTarget(int size1, int size2, int size3, int withSize, int size5, int widthSize) {
        return DelegatingNode.class;
    }

    public static Class<?> getFiveArgTarget(int size1, int size2, int size3, int size4, int scaleSize) {
        return SemanticsModifierNode.class;
    }

    public static Class<?> getFourArgTarget(int size1, int size2, int size3, int size4) {
        return NodeChain.class;
    }

    public static Class<?> getPrimaryTarget() {
        return ComponentActivity.class;
    }

    /**
     * Null or non-controller input returns null. Any Throwable from the type check or from the
     * NavigationListener constructor is swallowed and also gives null.
     */
    public static MaskWrapper wrapAsMaskWrapper(Object object, int value) {
        try {
            if (object instanceof NavHostController) {
                return new NavigationListener(object);
            }
        } catch (Throwable e) {}
        return null;
    }

    static {
        // Class initialization calls six of the methods and discards their results. The null
        // argument makes wrapAsMaskWrapper return null without building a listener.
        getPrimaryTarget();
        getSingleArgTarget(0);
        wrapAsMaskWrapper(null, 0);
        getFourArgTarget(0, 1, 2, 3);
        getFiveArgTarget(0, 1, 2, 3, 4);
        getSixArgTarget(0, 1, 2, 3, 4, 5);
    }
}
