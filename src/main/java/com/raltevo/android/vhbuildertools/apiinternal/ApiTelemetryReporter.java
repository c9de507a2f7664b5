/*
 * Decides whether method-invocation telemetry may be sent for a finished call, and with which
 * batch settings. onComplete reads the global root configuration. For a client that has a service
 * response but is not verified, it narrows that configuration with findAvailableFeature, which
 * applies the connection's per-method allow or deny list. The constructor fields supply the method
 * key, the ApiKey used to find the connection in the manager's map, the measured duration and the
 * elapsed-realtime start stamp.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.raltevo.android.vhbuildertools.clientinternal.BaseClient;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.raltevo.android.vhbuildertools.clientinternal.ServiceResponse;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.Status;

/**
 * Posted on a task's completion: builds a MethodInvocation for the finished call and sends it to the
 * manager's handler as message 18, wrapped in a ReportPayload with mode, timeout and sample
 * percent.
 */
public final class ApiTelemetryReporter implements OnCompleteListener {
    public final ConnectionManager manager;
    public final int clientId;
    public final ApiKey key;
    public final long durationMillis;
    public final long startElapsedMillis;

    public ApiTelemetryReporter(ConnectionManager manager, int clientId, ApiKey key, long durationMillis, long startElapsedMillis) {
        this.manager = manager;
        this.clientId = clientId;
        this.key = key;
        this.durationMillis = durationMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns the connection's telemetry configuration only when three things hold:
     * method-invocation telemetry is on, clientId passes the lists, and the connection's version
     * is below the configuration's maximum logged count. Otherwise it returns null. An allowlist,
     * when present, takes precedence and the disallowlist is not consulted. Example: allowlist
     * {3,7} with clientId 5 gives null; no allowlist and disallowlist {5} also gives null.
     */
    public static ConnectionTelemetryConfiguration findAvailableFeature(
            ApiConnection connection, BaseClient client, int clientId) {
        ServiceResponse response = client.serviceResponse;
        ConnectionTelemetryConfiguration features = response == null ? null : response.features;
        if (features == null || !features.getMethodInvocationTelemetryEnabled()) {
            return null;
        }

        int[] allowed = features.getMethodInvocationMethodKeyAllowlist();
        if (allowed != null) {
            boolean found = false;
            for (int id : allowed) {
                if (id == clientId) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        } else {
            int[] blocked = features.getMethodInvocationMethodKeyDisallowlist();
            if (blocked != null) {
                boolean found = false;
                for (int id : blocked) {
                    if (id == clientId) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return null;
                }
            }
        }

        // Example: version 2 against a maximum of 5 returns the configuration, while version 5
        // returns null.
        return connection.version < features.getMaxMethodInvocationsLogged() ? features : null;
    }

    /**
     * Reports the outcome of the finished task to the connection manager's handler.
     */
    @Override
    public final void onComplete(Task task) {
        // Nothing is sent while the manager reports itself disabled.
        if (!manager.isEnabled()) return;

        RootTelemetryConfiguration validation = RootTelemetryConfigManager.getInstance().getConfig();
        // A root configuration that exists but disables method-invocation telemetry suppresses the
        // report. A missing root configuration does not, and falls back to the defaults below.
        if (validation != null && !validation.getMethodInvocationTelemetryEnabled()) return;

        ApiKey apiKey = key;
        ApiConnection connection = (ApiConnection) manager.connections.get(apiKey);
        // The connection may already be gone from the manager's map, and then there is nothing to
        // report against.
        if (connection == null) return;

        BaseClient client = connection.client;
        if (!(client instanceof BaseClient)) return;

        // Timing is reported only when a positive duration was measured and, with a root
        // configuration, only if that configuration enables method timing.
        boolean shouldReport = durationMillis > 0;
        int sessionId = client.sessionId;
        final int mode;
        final int timeoutMillis;
        int samplePercent;

        if (validation != null) {
            shouldReport &= validation.getMethodTimingTelemetryEnabled();
            timeoutMillis = validation.getBatchPeriodMillis();
            samplePercent = validation.getMaxMethodInvocationsInBatch();
            mode = validation.getVersion();

            boolean hasResponse = client.serviceResponse != null;
            // For a client with a service response that is not verified, the per-connection
            // configuration overrides the timing flag and the sample percent. If
            // findAvailableFeature rejects the call, nothing is sent.
            if (hasResponse && !client.isVerified()) {
                ConnectionTelemetryConfiguration feature = findAvailableFeature(connection, client, clientId);
                if (feature == null) return;
                shouldReport = feature.getMethodTimingTelemetryEnabled() && durationMillis > 0;
                samplePercent = feature.getMaxMethodInvocationsLogged();
            }
        } else {
            // With no root configuration the defaults are a 5000 ms batch period, 100 percent
            // sampling and mode 0.
            timeoutMillis = 5000;
            samplePercent = 100;
            mode = 0;
        }

        int statusCode;
        int errorCode;
        // Status codes are 0 for success, 100 for canceled and 101 for a failure that is not an
        // ApiException; otherwise the ApiException's own status code is used. errorCode stays -1
        // unless a connection result is attached.
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                errorCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        }

        long reportStartMillis;
        long durationMs;
        int lifeCycleMs;
        // When timing is not reported, both timestamps are zero and lifeCycleMs is -1. Example: a
        // start stamp of 10000 and a report at elapsed 10250 give lifeCycleMs 250.
        if (shouldReport) {
            durationMs = durationMillis;
            reportStartMillis = System.currentTimeMillis();
            lifeCycleMs = (int) (SystemClock.elapsedRealtime() - startElapsedMillis);
        } else {
            reportStartMillis = 0;
            durationMs = 0;
            lifeCycleMs = -1;
        }

        MethodInvocation info = new MethodInvocation(clientId, statusCode, errorCode,
                durationMs, reportStartMillis, null, null, sessionId, lifeCycleMs);

        Handler handler = manager.handler;
        Message message = handler.obtainMessage(18, new ReportPayload(info, mode, timeoutMillis, samplePercent));
        handler.sendMessage(message);
    }
}
