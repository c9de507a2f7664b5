/*
 * Play services measurement's list of flag definitions (not served), which the flag readers touch
 * before reading so the definitions exist first: a stand-in over the flag store stand-in's flags,
 * under the three names the readers use (flagList, registeredFlags, entries).
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FeatureFlag;
import com.raltevo.android.vhbuildertools.config2.FlagFactory;

import java.util.List;

public final class AppConstants {
    public static final List flagList = FlagFactory.created;

    public static final List registeredFlags = flagList;

    private AppConstants() {
    }

    // Play services measurement's remaining copies (DeepLinkLogger): how long a stored deep link
    // counts, in milliseconds. No flag service sets it, so it keeps this default: an hour.
    public static final FeatureFlag deepLinkTimeout =
            FlagFactory.measurement.createFlag("measurement.deep_link.timeout_millis", 3600000L);

    // common.ProcessConfigHelper's flag supplier reads the definitions list under this third name.
    public static final List entries = flagList;
}
