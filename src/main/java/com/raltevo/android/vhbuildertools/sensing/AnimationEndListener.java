/*
 * Animator listener that reacts only to the end of an animation, by notifying the owner of an
 * AnimationHandle.
 */
package com.raltevo.android.vhbuildertools.sensing;

import android.animation.Animator;

import com.raltevo.android.vhbuildertools.animation.AnimationHandle;
import com.raltevo.android.vhbuildertools.transitions.FinishCallback;

public final class AnimationEndListener implements Animator.AnimatorListener {

    public final AnimationHandle target;

    public AnimationEndListener(AnimationHandle target) {
        this.target = target;
    }

    /**
     * The owner must be a FinishCallback or the cast throws ClassCastException; Android also calls
     * onAnimationEnd after a cancel, so a cancelled animation notifies as well.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((FinishCallback) target.owner).onFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}

}
