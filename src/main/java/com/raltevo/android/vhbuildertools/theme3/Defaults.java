package com.raltevo.android.vhbuildertools.theme3;

import com.raltevo.android.vhbuildertools.navigation.SlotContentWrapper;
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory;

public abstract class Defaults {
    /**
     * Created once at class load and shared by all users.
     */
    public static final com.raltevo.android.vhbuildertools.w0.n theme =
            ComposableLambdaFactory.create(SlotContentWrapper.slot2, false, -117059289);
}
