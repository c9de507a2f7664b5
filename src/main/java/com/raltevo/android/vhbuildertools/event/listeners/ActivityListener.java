/*
 * Callbacks for an activity being paused or resumed, or for a change in its visibility reported
 * with a boolean flag.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import android.app.Activity;

public interface ActivityListener extends ListenerBase {

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityVisibilityChanged(Activity activity, boolean z);
}
