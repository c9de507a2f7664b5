/*
 * Reacts to activity lifecycle callbacks on behalf of the given tracker. Only a resume does any
 * work, by launching an ActivityResumedTask through JobLauncher in the supplied coroutine scope.
 * Pause and visibility changes are ignored.
 */
package com.raltevo.android.vhbuildertools.core2;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;
import com.raltevo.android.vhbuildertools.jobs.JobLauncher;
import com.raltevo.android.vhbuildertools.event.listeners.ActivityListener;

public final class SessionTracker implements ActivityListener {
    public final ModuleSetup tracker;
    public final CoroutineScope scope;

    public SessionTracker(ModuleSetup tracker, CoroutineScope scope) {
        this.tracker = tracker;
        this.scope = scope;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // A null activity is skipped, so no task is launched for it.
        if (activity != null) {
            ActivityResumedTask task = new ActivityResumedTask(this, activity, null);
            JobLauncher.launch(this.scope, null, null, task, 3);
        }
    }

    @Override
    public final void onActivityVisibilityChanged(Activity activity, boolean visible) {
    }
}
