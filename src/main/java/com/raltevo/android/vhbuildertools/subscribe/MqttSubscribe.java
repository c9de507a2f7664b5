/*
 * Models an MQTT 5 SUBSCRIBE message as a list of subscriptions with user properties, always
 * starting from none, and defines value equality over those two parts.
 */
package com.raltevo.android.vhbuildertools.subscribe;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;
import com.hivemq.client.internal.util.StringUtil;
import com.hivemq.client.internal.util.collections.ImmutableList;
import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.raltevo.android.vhbuildertools.wf.a;

public final class MqttSubscribe extends MqttMessageWithUserProperties implements a {
    public final ImmutableList subscriptions;

    public MqttSubscribe(ImmutableList subscriptions) {
        // New instances always start with no user properties.
        super(MqttUserPropertiesImpl.NO_USER_PROPERTIES);
        this.subscriptions = subscriptions;
    }

    @Override // com.raltevo.android.vhbuildertools.message.PropertiesMessage
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MqttSubscribe)) {
            return false;
        }
        MqttSubscribe mqttSubscribe = (MqttSubscribe) other;
        // Two messages are equal only when both user properties and subscription lists match,
        // regardless of instance identity.
        return getUserProperties().equals(mqttSubscribe.getUserProperties()) && this.subscriptions.equals(mqttSubscribe.subscriptions);
    }

    @Override // com.raltevo.android.vhbuildertools.message.PropertiesMessage
    public final int hashCode() {
        // Combines the same two fields as equals, for example subscriptions hash 5 and properties
        // hash 2 give 5 + 2 * 31 = 67.
        return this.subscriptions.hashCode() + (getUserProperties().hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The inherited attribute string is prefixed with a comma separator before being appended.
        return "MqttSubscribe{subscriptions=" + this.subscriptions + StringUtil.prepend(", ", super.toAttributeString()) + "}";
    }

    @Override // com.raltevo.android.vhbuildertools.wf.a
    public final Mqtt5MessageType getType() {
        return Mqtt5MessageType.SUBSCRIBE;
    }
}
