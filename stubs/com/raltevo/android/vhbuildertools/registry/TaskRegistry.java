/* A Play services registry of the task sources still waiting for a result (obfuscated in the served jars): a stand-in with the lock and set its completion listener uses. */
package com.raltevo.android.vhbuildertools.registry;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

public final class TaskRegistry {
    /** Held by everything that reads or changes completionSources. */
    public final Object lock = new Object();
    public final Set<TaskCompletionSource<?>> completionSources = new HashSet<>();
}
