/*
 * Play services measurement's its diagnostics part (internal, not served): a plain stand-in the central object
 * (MeasurementController) holds, so measurement/MeasurementHelper can hand it out; the copies call
 * none of its members.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class Diagnostics {
}
