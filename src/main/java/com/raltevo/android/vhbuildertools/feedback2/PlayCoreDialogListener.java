package com.raltevo.android.vhbuildertools.feedback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.raltevo.android.vhbuildertools.callbacks.ReviewCompletedLambda;
import com.raltevo.android.vhbuildertools.da.j;
import com.raltevo.android.vhbuildertools.da.k;
import com.raltevo.android.vhbuildertools.da.q;
import com.raltevo.android.vhbuildertools.lambda.LogEntry;
import com.raltevo.android.vhbuildertools.v1.d1;
import com.raltevo.android.vhbuildertools.config2.s4;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import kotlin.jvm.functions.Function0;

public final class PlayCoreDialogListener implements com.raltevo.android.vhbuildertools.da.d {
    public final com.raltevo.android.vhbuildertools.xa.c reviewManager;
    public final Context context;
    public final Function0 onComplete;

    @Override
    public final void g(j task) {
        boolean successful = task.h();
        Function0 callback = onComplete;
        if (successful) {
            com.raltevo.android.vhbuildertools.xa.b reviewInfo = (com.raltevo.android.vhbuildertools.xa.b) task.f();
            // The context must be an Activity and the manager an s4; otherwise these casts throw
            // ClassCastException.
            Activity activity = (Activity) context;
            s4 manager = (s4) reviewManager;
            com.raltevo.android.vhbuildertools.xa.d info = (com.raltevo.android.vhbuildertools.xa.d) reviewInfo;
            q flowTask;
            // When info.I is set, no activity is started.
            if (info.I) {
                flowTask = d1.K0(null);
            } else {
                // Show the review flow through the Play Core wrapper activity
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.H);
                // Passes the current system UI visibility flags to the wrapper activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                k completionSource = new k();
                // The result receiver gets completionSource, and its task becomes flowTask.
                intent.putExtra("result_receiver",
                        new com.raltevo.android.vhbuildertools.xa.e((Handler) manager.I, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            // Both branches attach the same callback to flowTask through LogEntry.
            flowTask.j(new LogEntry(callback, 3));
        } else {
            callback.invoke();
        }
    }

    public PlayCoreDialogListener(s4 manager, Context context, ReviewCompletedLambda onComplete) {
        this.reviewManager = manager;
        this.context = context;
        this.onComplete = onComplete;
    }
}
