/*
 * Play services measurement's public entry object (not served): a plain stand-in holding the
 * measurement controller, which measurement/PlayStoreVersionChecker takes from it.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class AnalyticsEngine {
    public final MeasurementController controller;

    public AnalyticsEngine(MeasurementController controller) {
        this.controller = controller;
    }
}
