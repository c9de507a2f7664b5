/*
 * Runnable that hands one piece of data to the connected MeasurementService through
 * ServiceConnector.sendToService, then marks the service as used. Kind 0 comes from the
 * TaggedRecord constructor and kind 1 from the CompoundRequest one. Each kind logs and drops the
 * data when no service is connected. The forced flag decides whether the stored payload is passed
 * along or replaced with null.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;
import com.raltevo.android.vhbuildertools.parcel.AbstractParcelable;

public final class ServiceUploadTask implements Runnable {
    public final int kind;
    public final ServiceConnector host;
    public final ParcelableRecord data;
    public final boolean forced;
    public final AbstractParcelable payload;
    public final Object payloadString;

    @Override
    public final void run() {
        int k = this.kind;
        AbstractParcelable none = null;
        boolean isForced = this.forced;
        ParcelableRecord record = this.data;
        AbstractParcelable stored = this.payload;
        ServiceConnector connector = this.host;
        switch (k) {
            case 0: {
                MeasurementService service = connector.service;
                if (service == null) {
                    connector.getLogger().error.log("Discarding data. Failed to send event to service");
                } else {
                    ViewModelScopes.checkNotNull(record);
                    // When forced is false the stored payload is cast to this kind's type and
                    // sent; when it is true null goes in its place, so the call becomes
                    // sendToService(service, null, record).
                    connector.sendToService(service, !isForced ? (TaggedRecord) stored : none, record);
                    connector.onServiceUsed();
                }
                return;
            }
            default: {
                MeasurementService service = connector.service;
                if (service == null) {
                    connector.getLogger().error.log("Discarding data. Failed to send conditional user property to service");
                } else {
                    ViewModelScopes.checkNotNull(record);
                    connector.sendToService(service, !isForced ? (CompoundRequest) stored : none, record);
                    connector.onServiceUsed();
                }
                return;
            }
        }
    }

    /**
     * Sets kind 0, so run casts the payload to TaggedRecord and logs the event error message when
     * no service is connected.
     */
    public ServiceUploadTask(ServiceConnector host, ParcelableRecord data, boolean forced, TaggedRecord payload, String payloadString) {
        this.kind = 0;
        this.host = host;
        this.data = data;
        this.forced = forced;
        this.payload = payload;
        this.payloadString = payloadString;
    }

    /**
     * Sets kind 1, so run casts the payload to CompoundRequest and logs the conditional user
     * property message when no service is connected.
     */
    public ServiceUploadTask(ServiceConnector host, ParcelableRecord data, boolean forced, CompoundRequest payload, CompoundRequest payloadString) {
        this.kind = 1;
        this.host = host;
        this.data = data;
        this.forced = forced;
        this.payload = payload;
        this.payloadString = payloadString;
    }
}
