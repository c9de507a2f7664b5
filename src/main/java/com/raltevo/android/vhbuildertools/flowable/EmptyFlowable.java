package com.raltevo.android.vhbuildertools.flowable;

import com.raltevo.android.vhbuildertools.fuseable.ScalarSupplier;
import com.raltevo.android.vhbuildertools.reactive.FlowSource;
import com.raltevo.android.vhbuildertools.streams.Subscriber;
import com.raltevo.android.vhbuildertools.subscriptions.EmptySubscription;

public final class EmptyFlowable extends FlowSource implements ScalarSupplier {
    public static final EmptyFlowable INSTANCE = new EmptyFlowable();

    @Override
    public final Object call() {
        // A null scalar value tells callers this source holds no item.
        return null;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        // Completes at once with no onNext, whatever the subscriber requests.
        EmptySubscription.complete(subscriber);
    }
}
