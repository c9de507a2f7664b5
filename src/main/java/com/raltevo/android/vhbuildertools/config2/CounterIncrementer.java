/*
 * Runnable singleton that atomically adds one to SharedCounters.counter each time it runs.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class CounterIncrementer implements Runnable {
    public static final CounterIncrementer INSTANCE = new CounterIncrementer();

    @Override // java.lang.Runnable
    public final void run() {
        SharedCounters.counter.incrementAndGet();
    }
}
