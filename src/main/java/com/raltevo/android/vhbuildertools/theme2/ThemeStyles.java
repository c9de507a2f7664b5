/*
 * Holds three shared composable-lambda instances, each built from a different content source with
 * the flag false and its own fixed integer key.
 */
package com.raltevo.android.vhbuildertools.theme2;

import com.raltevo.android.vhbuildertools.anomalies.ContentLambda;
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;
import com.raltevo.android.vhbuildertools.qk.ComposableContent;
import com.raltevo.android.vhbuildertools.composablelambda.LayoutNode;

public abstract class ThemeStyles {
    /**
     * As final statics, each field is built once when the class initializes, and every reader
     * shares that same LayoutNode.
     */
    public static final LayoutNode headerStyle = ComposableLambdaFactory.composableLambdaInstance(ComposableContent.otherAccountLabel, false, -954561949);
    public static final LayoutNode bodyStyle = ComposableLambdaFactory.composableLambdaInstance(ComposableContent.otherAccountIcon, false, -550435234);
    public static final LayoutNode footerStyle = ComposableLambdaFactory.composableLambdaInstance(ContentLambda.ArrowRowContent, false, -1347472191);
}
