/*
 * Builds nine shared LayoutNode constants from the registry lambdas in ComposableContent through
 * ComposableLambdaFactory.create. Each call passes the flag false and its own fixed integer key,
 * so every access returns the instance made at class initialization. Two more registry lambdas go
 * through the same factory only for the call itself.
 */
package com.raltevo.android.vhbuildertools.login;

import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.qk.ComposableContent;
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode;

public abstract class ComposableRegistry {

    public static final LayoutNode lambda0 = ComposableLambdaFactory.create(ComposableContent.registryLambda0, false, 1488602375);

    public static final LayoutNode lambda1 = ComposableLambdaFactory.create(ComposableContent.registryLambda1, false, -786763863);

    public static final LayoutNode lambda2 = ComposableLambdaFactory.create(ComposableContent.registryLambda2, false, 384205651);

    public static final LayoutNode lambda3 = ComposableLambdaFactory.create(ComposableContent.registryLambda3, false, -2078833074);

    public static final LayoutNode lambda4 = ComposableLambdaFactory.create(ComposableContent.registryLambda4, false, 1443663806);

    public static final LayoutNode lambda5 = ComposableLambdaFactory.create(ComposableContent.registryLambda5, false, 1588818403);

    public static final LayoutNode lambda6 = ComposableLambdaFactory.create(ComposableContent.registryLambda6, false, -1065157827);

    public static final LayoutNode lambda7 = ComposableLambdaFactory.create(ComposableContent.registryLambda7, false, -430786590);

    public static final LayoutNode lambda8 = ComposableLambdaFactory.create(ComposableContent.registryLambda8, false, 348668761);

    // these two are created but not kept
    static {
        ComposableLambdaFactory.create(ComposableContent.registryLambda9, false, -1114061950);
        ComposableLambdaFactory.create(ComposableContent.registryLambda10, false, -498523459);
    }
}
