package com.raltevo.android.vhbuildertools.wf;

public interface a {

    com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType getType();
}
