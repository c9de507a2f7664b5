/*
 * Stands in for the callback an animation handle's owner implements (in no file), which
 * sensing/AnimationEndListener.java tells when the animation ends.
 */
package com.raltevo.android.vhbuildertools.transitions;

public interface FinishCallback {
    void onFinished();
}
