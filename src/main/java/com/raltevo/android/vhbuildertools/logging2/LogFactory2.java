package com.raltevo.android.vhbuildertools.logging2;

import com.raltevo.android.vhbuildertools.io.Sentinels;

public abstract class LogFactory2 {
    public static final boolean slf4jAvailable;

    static {
        boolean z;
        // SLF4J is probed by name so it stays optional; a direct reference would fail to load
        // without it.
        try {
            Class.forName("org.slf4j.Logger");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        // The check runs once at class load.
        slf4jAvailable = z;
    }

    // Uses SLF4J when it is on the classpath, otherwise the shared fallback writer.
    public static LogWriter getLogger(Class cls) {
        if (slf4jAvailable) {
            return new Slf4jLogWriter(cls);
        }
        return Sentinels.FALLBACK_LOG_WRITER;
    }
}
