/*
 * Subscribes to one inner source of a merge and passes its items to the parent MergeSubscriber,
 * either straight to downstream or through a per-source queue. The subscriber is itself the holder
 * of its upstream Subscription, so cancelling swaps in CANCELLED. The parent's atomic integer acts
 * as a work counter: the thread that raises it from 0 emits directly. Others enqueue and increment
 * it, and drainLoop then picks up their items. With a fused source, the queue is the upstream
 * subscription itself.
 */
package com.raltevo.android.vhbuildertools.flowable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class InnerSubscriber extends AtomicReference implements FlowableSubscriber, Disposable {
    /**
     * Set on completion, on an accepted error, or under sync fusion; read by the parent when it
     * drains.
     */
    public volatile boolean done;
    /**
     * RxJava fusion mode: 0 none, 1 sync, 2 async.
     */
    public int fusionMode;
    public final long index;
    public final int limit;
    public final int prefetch;
    /**
     * Created lazily on the first item that cannot be emitted directly.
     */
    public volatile SimpleQueue queue;
    /**
     * Items consumed since the last upstream request.
     */
    public long produced;
    public final MergeSubscriber parent;

    public InnerSubscriber(MergeSubscriber parent, long index) {
        this.index = index;
        this.parent = parent;
        int size = parent.bufferSize;
        this.prefetch = size;
        // A quarter of the prefetch: with bufferSize 128, limit is 32. Below 4 it is 0, so every
        // consumed item triggers a request.
        this.limit = size >> 2;
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    // Requests more from upstream once a quarter of the prefetch amount has been consumed.
    public final void requestMore(long count) {
        // Under sync fusion, items are polled from the queue and no request is ever made.
        if (this.fusionMode != 1) {
            // Example with limit 32: after 31 single-item calls produced is 31. The 32nd reaches
            // 32, resets produced to 0 and requests 32.
            long total = this.produced + count;
            if (total >= this.limit) {
                this.produced = 0L;
                ((Subscription) get()).request(total);
            } else {
                this.produced = total;
            }
        }
    }

    @Override
    public void onNext(Object value) {
        // Under async fusion, the argument is only a signal that the fused queue has data, so the
        // parent drains it.
        if (this.fusionMode == 2) {
            this.parent.drain();
            return;
        }
        MergeSubscriber parentSubscriber = this.parent;
        // Only the caller that moves the counter from 0 to 1 owns emission; any other goes to the
        // queue branch.
        if (parentSubscriber.get() != 0 || !parentSubscriber.compareAndSet(0, 1)) {
            SimpleQueue itemQueue = this.queue;
            if (itemQueue == null) {
                itemQueue = new SpscArrayQueue(parentSubscriber.bufferSize);
                this.queue = itemQueue;
            }
            // A full queue means the source sent more than prefetch allowed, so the whole merge
            // fails.
            if (!itemQueue.offer(value)) {
                parentSubscriber.onError(new MissingBackpressureException());
                return;
            } else if (parentSubscriber.getAndIncrement() != 0) {
                return;
            }
        } else {
            long requested = parentSubscriber.requested.get();
            SimpleQueue itemQueue = this.queue;
            // Emits directly only with outstanding downstream demand and nothing queued earlier
            // from this source, so per-source order is kept.
            if (requested != 0 && (itemQueue == null || itemQueue.isEmpty())) {
                parentSubscriber.downstream.onNext(value);
                // Long.MAX_VALUE means unbounded demand, which is never decremented.
                if (requested != Long.MAX_VALUE) {
                    parentSubscriber.requested.decrementAndGet();
                }
                // The directly emitted item counts toward the next upstream request.
                requestMore(1L);
            } else {
                if (itemQueue == null) {
                    itemQueue = this.queue;
                    if (itemQueue == null) {
                        itemQueue = new SpscArrayQueue(parentSubscriber.bufferSize);
                        this.queue = itemQueue;
                    }
                }
                if (!itemQueue.offer(value)) {
                    parentSubscriber.onError(new MissingBackpressureException());
                    return;
                }
            }
            // Releases ownership; a nonzero result means other work was signalled meanwhile, so
            // drainLoop handles it.
            if (parentSubscriber.decrementAndGet() == 0) {
                return;
            }
        }
        parentSubscriber.drainLoop();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // setOnce keeps only the first subscription; later ones are rejected.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            if (subscription instanceof QueueSubscription) {
                QueueFuseable fusable = (QueueSubscription) subscription;
                // 7 asks for sync or async fusion plus the boundary flag (1 | 2 | 4).
                int requestFusion = fusable.requestFusion(7);
                // With sync fusion the whole sequence is reachable through the queue, so it is
                // marked done and drained at once, with no request.
                if (requestFusion == 1) {
                    this.fusionMode = requestFusion;
                    this.queue = fusable;
                    this.done = true;
                    this.parent.drain();
                    return;
                }
                if (requestFusion == 2) {
                    this.fusionMode = requestFusion;
                    this.queue = fusable;
                }
            }
            // Non-fused and async-fused sources get the full prefetch requested up front.
            subscription.request(this.prefetch);
        }
    }

    @Override
    public void onError(Throwable error) {
        // lazySet marks this subscriber disposed without cancelling upstream, which has already
        // terminated.
        lazySet(SubscriptionHelper.CANCELLED);
        MergeSubscriber parentSubscriber = this.parent;
        // If the parent refuses the error, it goes to RxJavaPlugins.onError instead.
        if (parentSubscriber.errors.addThrowable(error)) {
            this.done = true;
            // Without delayErrors, the first error cancels the outer source and every inner
            // subscriber in the array taken by getAndSet.
            if (!parentSubscriber.delayErrors) {
                parentSubscriber.upstream.cancel();
                for (InnerSubscriber innerSubscriber : (InnerSubscriber[]) parentSubscriber.subscribers.getAndSet(MergeSubscriber.TERMINATED)) {
                    SubscriptionHelper.cancel(innerSubscriber);
                }
            }
            parentSubscriber.drain();
            return;
        }
        RxJavaPlugins.onError(error);
    }

    @Override
    public void onComplete() {
        // done is set before drain, so the drain that follows can observe it.
        this.done = true;
        this.parent.drain();
    }
}
