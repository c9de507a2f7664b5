/*
 * Constant defaults: a warning log level, and a flag default that aliases FLAG_OFF, so both are
 * Boolean.FALSE.
 */
package com.raltevo.android.vhbuildertools.config;

import eu.obvavik.lsdk.api.models.LsdkLogMessageType;

public abstract class LogDefaults {

    public static final LsdkLogMessageType DEFAULT_LOG_TYPE = LsdkLogMessageType.WARNING;
    public static final Boolean FLAG_OFF = Boolean.FALSE;
    public static final Boolean FLAG_DEFAULT = FLAG_OFF;
}
