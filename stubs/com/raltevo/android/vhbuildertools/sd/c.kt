/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): c is MqttMessageEncoders. */
package com.raltevo.android.vhbuildertools.sd

typealias c = com.hivemq.client.internal.mqtt.codec.encoder.MqttMessageEncoders
