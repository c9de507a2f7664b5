/* Play services base's record of the calls in flight on one API connection (the API manager's, obfuscated in the served jar): a stand-in holding the pending results and tasks the calls add and remove. */
package com.raltevo.android.vhbuildertools.synctrip;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class Pending {
    /** Pending results still awaiting their result, with whether they fail on a sign-out. */
    public final Map<BasePendingResult<?>, Boolean> entries = Collections.synchronizedMap(new WeakHashMap<>());
    /** Task sources still incomplete, with whether they fail on a sign-out. */
    public final Map<TaskCompletionSource<?>, Boolean> tasks = Collections.synchronizedMap(new WeakHashMap<>());
}
