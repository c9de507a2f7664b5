/*
 * Play services measurement's worker thread (internal, not served): a plain stand-in. It starts no
 * thread of its own: the parts' work runs on the thread that made the central object.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class WorkerThread {
    /** Called before a part's work (measurement/MeasurementHelper); nothing to prepare here. */
    public void onInitialize() {
    }
}
