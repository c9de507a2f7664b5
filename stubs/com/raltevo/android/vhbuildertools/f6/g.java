/*
 * Stand-in for the Crashlytics write task (`f6.g`, see ub/c.kt): mode 2 writes the user metadata's
 * user id, which then is no longer marked as pending.
 */
package com.raltevo.android.vhbuildertools.f6;

import com.raltevo.android.vhbuildertools.l.h3;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class g implements Runnable {
    private final Object owner;
    private final int mode;

    public g(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        @SuppressWarnings("unchecked")
        AtomicMarkableReference<String> userId = (AtomicMarkableReference<String>) ((h3) owner).g;
        synchronized (userId) {
            userId.set(userId.getReference(), false);
        }
    }
}
