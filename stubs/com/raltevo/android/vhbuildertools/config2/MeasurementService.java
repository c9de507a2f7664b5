/*
 * Play services measurement's app-side service interface (the measurement SDK's internal binder
 * interface, not served): a plain stand-in with the calls config2/DispatchTask makes. Results come
 * back through the bundle receiver.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementService {
    void getMaxUserProperties(String origin, BundleReceiver receiver);

    void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp);

    void onActivitySaveInstanceState(IObjectWrapper activity, BundleReceiver receiver, long timestamp);
}
