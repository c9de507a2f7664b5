/*
 * Play services measurement's flag definitions (not served), which the flag suppliers touch
 * before reading: a stand-in over the flag store stand-in's flags.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FlagFactory;

import java.util.List;

public final class MeasurementFlags {
    public static final List allFlags = FlagFactory.created;

    private MeasurementFlags() {
    }
}
