/*
 * Pairs an MQTT subscribe message with its packet identifier and a subscription identifier, for
 * tracking once it is being sent.
 */
package com.raltevo.android.vhbuildertools.subscribe;

import com.hivemq.client.internal.mqtt.message.MqttStatefulMessage;

public final class MqttStatefulSubscribe extends MqttStatefulMessage.WithId<MqttSubscribe> {
    /**
     * Kept here rather than in the wrapped message, so one MqttSubscribe can carry different ids.
     */
    public final int subscriptionIdentifier;

    public MqttStatefulSubscribe(MqttSubscribe subscribe, int packetIdentifier, int subscriptionIdentifier) {
        super(subscribe, packetIdentifier);
        this.subscriptionIdentifier = subscriptionIdentifier;
    }

    @Override
    public final String toString() {
        // -1 means no subscription identifier was assigned
        return "MqttStatefulSubscribe{" + super.toAttributeString() + (this.subscriptionIdentifier == -1 ? "" : ", subscriptionIdentifier=" + this.subscriptionIdentifier) + '}';
    }
}
