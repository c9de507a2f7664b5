/*
 * Play services measurement's its local event database (internal, not served): a plain stand-in the central object
 * (MeasurementController) holds, so measurement/MeasurementHelper can hand it out; the copies call
 * none of its members.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class DataStore {
}
