/*
 * Play services base's telemetry message payload (obfuscated `zace` in the served jar) under the
 * release build's name: a plain stand-in holding what apiinternal.ApiTelemetryReporter sends.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.internal.MethodInvocation;

public final class ReportPayload {
    public final MethodInvocation invocation;
    public final int mode;
    public final int timeoutMillis;
    public final int samplePercent;

    public ReportPayload(MethodInvocation invocation, int mode, int timeoutMillis, int samplePercent) {
        this.invocation = invocation;
        this.mode = mode;
        this.timeoutMillis = timeoutMillis;
        this.samplePercent = samplePercent;
    }
}
