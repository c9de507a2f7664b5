/*
 * Holds one shared LayoutNode, built once at class load by passing themeContent, false and a fixed
 * integer to ComposableLambdaFactory.composableLambda.
 */
package com.raltevo.android.vhbuildertools.theme;

import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.lambdas.ComposableLambdas;
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode;

public abstract class ThemeHolder {
    public static final LayoutNode themeState = ComposableLambdaFactory.composableLambda(ComposableLambdas.themeContent, false, -2107055907);
}
