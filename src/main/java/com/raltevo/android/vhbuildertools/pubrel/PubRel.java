/*
 * The default getType returns Mqtt5MessageType.PUBREL, so implementers report that type unless
 * they override it.
 */
package com.raltevo.android.vhbuildertools.pubrel;

import com.raltevo.android.vhbuildertools.wf.a;
import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;

public interface PubRel extends a {

    @Override
    default Mqtt5MessageType getType() {
        return Mqtt5MessageType.PUBREL;
    }
}
