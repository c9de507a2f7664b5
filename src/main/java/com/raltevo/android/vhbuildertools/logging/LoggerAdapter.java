package com.raltevo.android.vhbuildertools.logging;

import com.raltevo.android.vhbuildertools.applog.Logger2;
import com.raltevo.android.vhbuildertools.callbacks.MessageLogger;

/**
 * Forwards every message unchanged to Logger2 through print.
 */
public final class LoggerAdapter implements MessageLogger {
    public LoggerAdapter() {
    }

    @Override
    public final void onMessage(String str) {
        Logger2.INSTANCE.print(str);
    }
}
