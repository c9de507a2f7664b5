package com.raltevo.android.vhbuildertools.subscribe;

import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore;
import com.raltevo.android.vhbuildertools.hashtable.ImmutableItemList;
import com.raltevo.android.vhbuildertools.message.PropertiesMessage;
import com.raltevo.android.vhbuildertools.wf.ControlPacketType;
import com.raltevo.android.vhbuildertools.wf.Typed;
import com.raltevo.android.vhbuildertools.properties.UserProperties;

public final class MqttSubscribe extends PropertiesMessage implements Typed {
    public final ImmutableItemList subscriptions;

    public MqttSubscribe(ImmutableItemList subscriptions) {
        // Every instance built here starts with empty user properties, so in practice equality and
        // hashing depend on the subscriptions list.
        super(UserProperties.EMPTY);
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
        // Both user properties and subscriptions must match; keep this in step with hashCode.
        return this.userProperties.equals(mqttSubscribe.userProperties) && this.subscriptions.equals(mqttSubscribe.subscriptions);
    }

    @Override // com.raltevo.android.vhbuildertools.message.PropertiesMessage
    public final int hashCode() {
        // Uses the same two fields as equals, with user properties weighted by 31.
        return this.subscriptions.hashCode() + (this.userProperties.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MqttSubscribe{subscriptions=" + this.subscriptions + AdobeIdentityStore.attributeSuffix(super.attributesString()) + "}";
    }

    @Override // com.raltevo.android.vhbuildertools.wf.Typed
    public final ControlPacketType getType() {
        return ControlPacketType.SUBSCRIBE;
    }
}
