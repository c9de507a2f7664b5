/*
 * Play services measurement's app-side client (the measurement SDK's internal client object, not
 * served): a plain stand-in holding the measurement service it talks to, which config2/DispatchTask
 * calls; null until a service is loaded.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class MeasurementClient {
    public MeasurementService service;
}
