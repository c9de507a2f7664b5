/*
 * Holds one composable lambda, created once when the class loads from a pass-through slot content.
 */
package com.raltevo.android.vhbuildertools.theme3;

import com.raltevo.android.vhbuildertools.navigation.SlotContentWrapper;
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;

public abstract class Defaults {
    public static final androidx.compose.runtime.internal.ComposableLambda theme =
            ComposableLambdaFactory.create(SlotContentWrapper.SECOND_CONTENT_PASS_THROUGH, false, -117059289);
}
