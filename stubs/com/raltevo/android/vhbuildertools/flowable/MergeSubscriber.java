/*
 * Stands in for RxJava's flat-map parent subscriber (FlowableFlatMap.MergeSubscriber), which the served
 * RxJava keeps package-private to its operator package, so the release build's copy of its inner
 * subscriber, flowable/InnerSubscriber, cannot reach it. Only the members that copy uses: the work
 * counter (this AtomicInteger), the downstream and its demand, the error holder (the project's copy of
 * RxJava's, util.AtomicThrowable), the inner subscribers and the drain that moves their queued items
 * downstream.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.raltevo.android.vhbuildertools.util.AtomicThrowable;
import com.raltevo.android.vhbuildertools.util.ErrorSentinels;

public final class MergeSubscriber extends AtomicInteger {
    /** Swapped in for the inner subscribers once the merge has failed, so none is added again. */
    public static final InnerSubscriber[] TERMINATED = new InnerSubscriber[0];

    public final Subscriber downstream;
    public final int bufferSize;
    public final boolean delayErrors;
    public final AtomicLong requested = new AtomicLong();
    public final AtomicThrowable errors = new AtomicThrowable();
    public final AtomicReference<InnerSubscriber[]> subscribers =
            new AtomicReference<>(new InnerSubscriber[0]);
    public Subscription upstream;

    public MergeSubscriber(Subscriber downstream, int bufferSize, boolean delayErrors) {
        this.downstream = downstream;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    /** Errors are collected for the downstream; one arriving after they were handed on is undeliverable. */
    public void onError(Throwable error) {
        if (errors.addThrowable(error)) {
            drain();
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    /** Only the caller that raises the work counter from 0 runs the loop; the others leave it work. */
    public void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    /**
     * Emits each inner subscriber's queued items while the downstream has demand, asking that inner for
     * more as it goes; a kept error ends the downstream, at once unless errors are delayed until every
     * inner is done and drained. Runs again while more work arrived meanwhile.
     */
    public void drainLoop() {
        int missed = 1;
        for (;;) {
            boolean allDrained = true;
            for (InnerSubscriber inner : subscribers.get()) {
                SimpleQueue queue = inner.queue;
                long emitted = 0L;
                while (queue != null && requested.get() != 0L) {
                    Object value;
                    try {
                        value = queue.poll();
                    } catch (Throwable failure) {
                        inner.dispose();
                        errors.addThrowable(failure);
                        break;
                    }
                    if (value == null) {
                        break;
                    }
                    downstream.onNext(value);
                    if (requested.get() != Long.MAX_VALUE) {
                        requested.decrementAndGet();
                    }
                    emitted++;
                }
                if (emitted != 0L) {
                    inner.requestMore(emitted);
                }
                allDrained &= inner.done && (queue == null || queue.isEmpty());
            }
            Throwable error = errors.get();
            if (error != null && error != ErrorSentinels.TERMINATED && (!delayErrors || allDrained)) {
                downstream.onError(errors.takeThrowable());
                return;
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
