/*
 * Play services measurement's app-side task base (internal, not served): a plain stand-in with what
 * config2/DispatchTask uses, the client it runs for and the time it was made, which the service
 * calls carry. fail is what a task does when the service can't be reached: by default nothing.
 */
package com.raltevo.android.vhbuildertools.config2;

public abstract class BackgroundTask implements Runnable {
    public final MeasurementClient client;
    public final long timestamp;

    /** The second argument (true from every caller) chooses nothing in this stand-in. */
    public BackgroundTask(MeasurementClient client, boolean unused) {
        this.client = client;
        this.timestamp = System.currentTimeMillis();
    }

    public void fail() {
    }
}
