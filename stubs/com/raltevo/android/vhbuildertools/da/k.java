/*
 * Short name of Play services' TaskCompletionSource (served play-services-tasks 18.1.0): `a` is its
 * task, d trySetResult. Java callers can't see a typealias, hence a subclass.
 */
package com.raltevo.android.vhbuildertools.da;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class k extends TaskCompletionSource<Object> {
    public final Task<Object> a = getTask();

    public boolean d(Object result) {
        return trySetResult(result);
    }
}
