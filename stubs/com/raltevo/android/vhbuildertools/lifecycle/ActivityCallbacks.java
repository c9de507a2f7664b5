/*
 * Play services measurement's app-side activity lifecycle callbacks (internal, not served): a plain
 * stand-in holding the client the callbacks report to, which config2/DispatchTask reads.
 */
package com.raltevo.android.vhbuildertools.lifecycle;

import com.raltevo.android.vhbuildertools.config2.MeasurementClient;

public final class ActivityCallbacks {
    public final MeasurementClient client;

    public ActivityCallbacks(MeasurementClient client) {
        this.client = client;
    }
}
