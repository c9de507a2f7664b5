/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): e is MqttIncomingQosHandler. */
package com.raltevo.android.vhbuildertools.ce

typealias e = com.hivemq.client.internal.mqtt.handler.publish.incoming.MqttIncomingQosHandler
