/*
 * Holds one feature flag, built once at class load by a FlagFactory that reads from a content URI,
 * with true passed to createFlag.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.net.Uri;

public final class MeasurementFlags implements FeatureFlagSet {
    public static final FeatureFlag gmscoreFeatureTracking;

    static {
        Uri uri = FlagUris.contentUriFor("com.google.android.gms.measurement");
        gmscoreFeatureTracking = new FlagFactory(null, uri, "", "", true, false, true, false, null).createFlag("measurement.gmscore_feature_tracking", true);
    }
}
