/*
 * Play services measurement's settings reader (internal, not served): a plain stand-in over the
 * flag store stand-in. Per-app settings would come from the absent flag service, so a flag reads
 * its default for every app.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FeatureFlag;

public final class ConfigHelper {
    public long getLong(String appId, FeatureFlag flag) {
        return ((Number) flag.get()).longValue();
    }
}
