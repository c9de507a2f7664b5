/*
 * kotlinx.coroutines' launch as the release build's Java callers call it (`core2/SessionTracker.java`):
 * the compiled default-arguments form, where a null context or start stands for the default one.
 * Hands on to the served BuildersKt.launch.
 */
package com.raltevo.android.vhbuildertools.jobs;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class JobLauncher {
    private JobLauncher() {
    }

    /** The mask's bits 1 and 2 mark the context and start as left to their defaults. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(
            scope,
            (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
            (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start,
            block
        );
    }
}
