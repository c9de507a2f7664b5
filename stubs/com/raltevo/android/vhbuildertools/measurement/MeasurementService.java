/*
 * Play services measurement's measurement service binder interface (internal, not served): a plain
 * stand-in; measurement/ServiceConnectedTask only stores a binding of it.
 */
package com.raltevo.android.vhbuildertools.measurement;

public interface MeasurementService {
}
