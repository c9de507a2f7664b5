/*
 * When a task completes, removes its completion source from the collection that was tracking it,
 * so finished sources do not stay in that collection.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.raltevo.android.vhbuildertools.registry.TaskRegistry;
import com.raltevo.android.vhbuildertools.synctrip.Pending;

public final class CompletionListener implements OnCompleteListener {
    public final TaskCompletionSource completion;

    public final int type;
    public final Object target;

    /**
     * Removes the completion source from the tracker or registry it was added to.
     */
    @Override
    public final void onComplete(Task task) {
        // Type 0 treats the target as a Pending and removes the source from its tasks map without
        // locking. Any other type treats it as a TaskRegistry and removes the source while holding
        // the registry's lock.
        switch (this.type) {
            case 0:
                ((Pending) target).tasks.remove(completion);
                break;
            default:
                TaskRegistry registry = (TaskRegistry) target;
                synchronized (registry.lock) {
                    registry.completionSources.remove(completion);
                }
        }
    }

    /**
     * The target's class must match the type code; otherwise onComplete throws ClassCastException.
     */
    public CompletionListener(Object manager, TaskCompletionSource completion, int map) {
        this.type = map;
        target = manager;
        this.completion = completion;
    }
}
