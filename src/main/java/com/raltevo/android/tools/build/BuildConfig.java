package com.raltevo.android.tools.build;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.raltevo.android.tools";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 68;

    public static final String VERSION_NAME = "7.2170.0";
}
