package com.raltevo.android.vhbuildertools.phonevalidation;

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher;

public final class ValidPhone extends CoroutineLauncher {
    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final ValidPhone INSTANCE = new ValidPhone();
}
