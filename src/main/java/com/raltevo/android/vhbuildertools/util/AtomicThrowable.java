/*
 * Collects errors from concurrent callers into one atomically held Throwable until it is
 * terminated. addThrowable merges each new error with what is held. takeThrowable returns the
 * merged result while swapping in the shared TERMINATED sentinel, after which adds are refused.
 */
package com.raltevo.android.vhbuildertools.util;

import io.reactivex.exceptions.CompositeException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    // Adds the error to the collected ones unless collection has been terminated.
    public final boolean addThrowable(Throwable error) {
        TerminalThrowable terminalThrowable = ErrorSentinels.TERMINATED;
        boolean updated;
        do {
            Throwable current = get();
            TerminalThrowable terminalThrowable2 = ErrorSentinels.TERMINATED;
            updated = false;
            if (current == terminalThrowable2) {
                return false;
            }
            Throwable combined;
            if (current == null) {
                combined = error;
            } else {
                // After errors A then B the value is a CompositeException of A and B; a third
                // error C wraps that composite together with C.
                combined = new CompositeException((List) Arrays.asList(new Throwable[]{current, error}));
            }
            while (true) {
                if (compareAndSet(current, combined)) {
                    updated = true;
                    break;
                } else if (get() != current) {
                    break;
                }
            }
        } while (!updated);
        return true;
    }

    // Returns the collected errors and marks the collection as terminated.
    public final Throwable takeThrowable() {
        TerminalThrowable terminalThrowable = ErrorSentinels.TERMINATED;
        Throwable current = (Throwable) get();
        terminalThrowable = ErrorSentinels.TERMINATED;
        // Before any error arrives this returns null and still terminates; once terminated it
        // returns the sentinel itself.
        return current != terminalThrowable ? (Throwable) getAndSet(terminalThrowable) : current;
    }
}
