package com.raltevo.android.vhbuildertools.apiinternal;

/**
 * A Runnable that performs no action. The shared instance has no state and can be reused.
 */
public final class NoOpRunnable implements Runnable {

    /**
     * Use this shared instance rather than allocating new no-op runnables.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
