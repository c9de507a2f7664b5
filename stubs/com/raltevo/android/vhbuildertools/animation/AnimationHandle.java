/*
 * Stands in for the animation handle that sensing/AnimationEndListener.java (an Animator listener
 * copied in by the release build) is given: the class is in no file and no served library shows it
 * under a name its one caller identifies. It only holds the owner the listener notifies at the end.
 */
package com.raltevo.android.vhbuildertools.animation;

public class AnimationHandle {
    /** Told through FinishCallback when the animation ends. */
    public final Object owner;

    public AnimationHandle(Object owner) {
        this.owner = owner;
    }
}
