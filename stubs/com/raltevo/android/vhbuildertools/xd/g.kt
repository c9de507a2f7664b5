/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): g(subscriptions, incoming, outgoing) is the MqttSession built from its three handlers. */
package com.raltevo.android.vhbuildertools.xd

import com.hivemq.client.internal.mqtt.handler.MqttSession
import com.hivemq.client.internal.mqtt.handler.MqttSession_Factory
import com.hivemq.client.internal.mqtt.handler.publish.incoming.MqttIncomingQosHandler
import com.hivemq.client.internal.mqtt.handler.publish.outgoing.MqttOutgoingQosHandler
import com.hivemq.client.internal.mqtt.handler.subscribe.MqttSubscriptionHandler

fun g(subscriptions: MqttSubscriptionHandler, incoming: MqttIncomingQosHandler, outgoing: MqttOutgoingQosHandler): MqttSession =
    MqttSession_Factory.newInstance(subscriptions, incoming, outgoing)
