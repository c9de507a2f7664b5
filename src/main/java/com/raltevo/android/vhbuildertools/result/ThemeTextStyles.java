/*
 * Holds three composable blocks, small, medium and large, each built once at class load by
 * ComposableLambdaFactory.create from its own SwitchLambda case.
 */
package com.raltevo.android.vhbuildertools.result;

import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.lambdas4.SwitchLambda;
import com.raltevo.android.vhbuildertools.runtime.ComposableBlock;

public abstract class ThemeTextStyles {
    /**
     * The third argument differs per block and is passed through as given.
     */
    public static final ComposableBlock smallTextStyle = ComposableLambdaFactory.create(SwitchLambda.LAMBDA_12, false, -664605156);
    public static final ComposableBlock mediumTextStyle = ComposableLambdaFactory.create(SwitchLambda.LAMBDA_13, false, -854139302);
    public static final ComposableBlock largeTextStyle = ComposableLambdaFactory.create(SwitchLambda.LAMBDA_14, false, 1534930556);
}
