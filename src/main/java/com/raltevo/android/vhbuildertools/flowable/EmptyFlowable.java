/*
 * A single shared Flowable that emits no items and completes each subscriber at once. As a
 * ScalarCallable whose call returns null, it lets RxJava operators that check for scalar sources
 * treat it as empty without subscribing.
 */
package com.raltevo.android.vhbuildertools.flowable;

import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyFlowable extends Flowable implements ScalarCallable {
    public static final EmptyFlowable INSTANCE = new EmptyFlowable();

    @Override
    public final Object call() {
        return null;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        // EmptySubscription.complete hands the subscriber a no-op subscription and then signals
        // onComplete.
        EmptySubscription.complete(subscriber);
    }
}
