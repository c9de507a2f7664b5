package com.raltevo.android.vhbuildertools.subscribe;

import com.raltevo.android.vhbuildertools.errors.ErrorReporter;
import com.raltevo.android.vhbuildertools.message.StatefulMessage;

public final class MqttStatefulSubscribe extends StatefulMessage {
    public final int subscriptionIdentifier;

    /**
     * Pairs a subscribe message with its packet identifier and a subscription identifier; pass -1
     * as subscriptionIdentifier when none is assigned.
     */
    public MqttStatefulSubscribe(MqttSubscribe subscribe, int packetIdentifier, int subscriptionIdentifier) {
        super(subscribe, packetIdentifier);
        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    @Override
    public final String toString() {
        // -1 means no subscription identifier was assigned
        return "MqttStatefulSubscribe{" + super.statefulAttributes() + (this.subscriptionIdentifier == -1 ? "" : ErrorReporter.appendNumber("subscriptionIdentifier=", this.subscriptionIdentifier)) + '}';
    }
}
