/*
 * Play services measurement's list of flag definitions (not served), which the flag readers touch
 * before reading so the definitions exist first: a stand-in over the flag store stand-in's flags,
 * under the two names the readers use.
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

    // M-merged (common.ProcessConfigHelper's flag supplier): the definitions list under the third name a reader touches.
    public static final List entries = flagList;
}
