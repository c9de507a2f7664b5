/*
 * Empty marker interface with no members; types take it on only by implementing it.
 */
package com.raltevo.android.vhbuildertools.measurement;

public interface MeasurementMarker {}
