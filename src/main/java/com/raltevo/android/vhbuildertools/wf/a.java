/*
 * Marks an MQTT 5 message that reports its kind through getType.
 */
package com.raltevo.android.vhbuildertools.wf;

public interface a extends com.hivemq.client.mqtt.mqtt5.message.Mqtt5Message {

    com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType getType();
}
