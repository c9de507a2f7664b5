/*
 * Base for components that register with the controller when built and can be initialized once.
 * initialize() runs performInitialize and, when that returns false, increments the controller's
 * initializedCount and marks the component initialized.
 */
package com.raltevo.android.vhbuildertools.measurement;

public abstract class InitializableBase extends MeasurementHelper {
    public boolean initialized;

    public InitializableBase(MeasurementController controller) {
        super(controller);
        ((MeasurementController) owner).componentCount++;
    }

    public final void initialize() {
        // When performInitialize returns true the flag stays unset, so a later call is allowed and
        // checkInitialized keeps throwing.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!performInitialize()) {
            ((MeasurementController) owner).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    public abstract boolean performInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
