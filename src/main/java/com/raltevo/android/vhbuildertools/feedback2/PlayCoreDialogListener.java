package com.raltevo.android.vhbuildertools.feedback2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.functions.Function0;

public final class PlayCoreDialogListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final Context context;
    public final Function0 onComplete;

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        boolean successful = task.isSuccessful();
        Function0 callback = onComplete;
        if (successful) {
            ReviewInfo reviewInfo = task.getResult();
            // The context must be an Activity; otherwise this cast throws ClassCastException.
            Activity activity = (Activity) context;
            // The review manager shows the flow through the Play Core wrapper activity (or not at
            // all when the review info says so); its task completes either way.
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // Both outcomes of the flow hand on to the same callback.
            flowTask.addOnCompleteListener(flow -> callback.invoke());
        } else {
            callback.invoke();
        }
    }

    public PlayCoreDialogListener(ReviewManager manager, Context context, Function0 onComplete) {
        this.reviewManager = manager;
        this.context = context;
        this.onComplete = onComplete;
    }
}
