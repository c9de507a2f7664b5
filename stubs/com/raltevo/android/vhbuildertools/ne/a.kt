/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): a is MqttConnect. */
package com.raltevo.android.vhbuildertools.ne

typealias a = com.hivemq.client.internal.mqtt.message.connect.MqttConnect
