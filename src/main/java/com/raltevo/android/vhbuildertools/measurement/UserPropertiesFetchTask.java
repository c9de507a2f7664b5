/*
 * Runnable that fetches user properties from the connected MeasurementService and publishes them
 * through a shared AtomicReference that another thread can wait on. Without a service, or on a
 * RemoteException, it logs and stores an empty list. Otherwise it queries by origin or by app
 * request and marks the service used. The only constructor sets origin to null, so instances built
 * through it take the app-request path.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchTask implements Runnable {
    public final ServiceConnector measurement;
    public final ParcelableRecord appRequest;
    public final boolean includeInternal;
    public final AtomicReference result;
    public final String name;
    public final String namespace;
    public final String origin;

    @Override
    public final void run() {
        AtomicReference result = this.result;
        // The result is set and notify is called while holding the reference's monitor, so a
        // thread waiting on that object wakes only after a value is in place; notify sits in
        // finally so it also runs after errors.
        synchronized (result) {
            try {
                ServiceConnector m = this.measurement;
                MeasurementService client = m.service;
                if (client == null) {
                    m.getLogger().error.logWithArgs("(legacy) Failed to get user properties; not connected to service", (Object)MeasurementLogger.toLogArg(this.origin), this.name, (Object)this.namespace);
                    result.set(Collections.emptyList());
                }
                else {
                    final String origin = this.origin;
                    // A null or empty origin selects the app-request query, which goes through the
                    // not-null check on appRequest; any other origin queries by origin without it.
                    if (TextUtils.isEmpty((CharSequence)origin)) {
                        ViewModelScopes.checkNotNull(this.appRequest);
                        result.set(client.getUserProperties(this.name, this.namespace, this.includeInternal, this.appRequest));
                    }
                    else {
                        result.set(client.getUserPropertiesForOrigin(origin, this.name, this.namespace, this.includeInternal));
                    }
                    m.onServiceUsed();
                }
            }
            catch (RemoteException measurement) {
                this.measurement.getLogger().error.logWithArgs("(legacy) Failed to get user properties; remote exception", (Object)MeasurementLogger.toLogArg(this.origin), this.name, (Object)measurement);
                result.set(Collections.emptyList());
            }
            finally {
                result.notify();
            }
        }
    }

    public UserPropertiesFetchTask(final ServiceConnector measurement, final AtomicReference result, final String name, final String namespace, final ParcelableRecord appRequest, final boolean includeInternal) {
        this.measurement = measurement;
        this.result = result;
        this.origin = null;
        this.name = name;
        this.namespace = namespace;
        this.appRequest = appRequest;
        this.includeInternal = includeInternal;
    }
}
