/*
 * Stands in for Tealium's task that its session tracker (`core2/SessionTracker.java`) launches when an
 * activity resumes (Tealium is not served; the task is in no file, and nothing the copy passes it tells
 * what it checks). A suspend block as compiled code hands it to launch; it completes at once.
 */
package com.raltevo.android.vhbuildertools.core2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ActivityResumedTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final SessionTracker tracker;
    public final Activity activity;

    public ActivityResumedTask(SessionTracker tracker, Activity activity, Continuation<? super Unit> completion) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
