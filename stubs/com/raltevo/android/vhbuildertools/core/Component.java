/*
 * Play services measurement's base of the central object's parts (internal, not served): a plain
 * stand-in holding the central object a part belongs to, which measurement/MeasurementHelper and
 * its subclasses read as `owner` and cast to MeasurementController.
 */
package com.raltevo.android.vhbuildertools.core;

public abstract class Component {
    /** The central object; typed loosely, as the parts cast it to the controller they expect. */
    public final Object owner;

    public Component(Object owner) {
        this.owner = owner;
    }

    /** The hook a part runs before its work; a bare component has nothing to prepare. */
    public void onInitialize() {
    }
}
