/*
 * Holds two shared LayoutNode constants, each created once at class load by
 * ComposableLambdaFactory.lambdaInstance from a SwitchLambda entry, a false flag and a fixed
 * integer key.
 */
package com.raltevo.android.vhbuildertools.components;

import com.raltevo.android.vhbuildertools.lambdas4.SwitchLambda;
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode;

public abstract class StyleDefaults {
	public static final LayoutNode primaryStyle = ComposableLambdaFactory.lambdaInstance(SwitchLambda.LAMBDA_16, false, -1905177460);
	public static final LayoutNode secondaryStyle = ComposableLambdaFactory.lambdaInstance(SwitchLambda.LAMBDA_17, false, 1857974919);
}
