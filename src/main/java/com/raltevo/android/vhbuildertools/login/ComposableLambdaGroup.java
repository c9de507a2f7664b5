/*
 * Holds four LayoutNode constants. Each is built once during class initialization by passing a
 * ComposableContent group lambda, the flag false and a fixed integer key to
 * ComposableLambdaFactory.create. Every access returns that same instance.
 */
package com.raltevo.android.vhbuildertools.login;

import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.qk.ComposableContent;
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode;

public abstract class ComposableLambdaGroup {

    public static final LayoutNode lambda0 = ComposableLambdaFactory.create(ComposableContent.groupLambda0, false, 1649533232);

    public static final LayoutNode lambda1 = ComposableLambdaFactory.create(ComposableContent.groupLambda1, false, 1470151122);

    public static final LayoutNode lambda2 = ComposableLambdaFactory.create(ComposableContent.groupLambda2, false, -2042586140);

    public static final LayoutNode lambda3 = ComposableLambdaFactory.create(ComposableContent.groupLambda3, false, -1831170743);
}
