package com.raltevo.android.vhbuildertools.cg;

public interface PublishMessage extends com.raltevo.android.vhbuildertools.wf.a {
    @Override
    default com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType getType() {
        return com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType.PUBLISH;
    }

    /**
     * Interface fields are static and final, so this runs once when the interface is initialised;
     * its value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        // Makes sure the QoS enum is initialised together with this interface.
        com.hivemq.client.mqtt.datatypes.MqttQos defaultQos = com.hivemq.client.mqtt.datatypes.MqttQos.AT_MOST_ONCE;
        return true;
    }
}
