/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): d is MqttClientConfig, H its MQTT version. */
package com.raltevo.android.vhbuildertools.md

import com.hivemq.client.internal.mqtt.MqttClientConfig
import com.hivemq.client.mqtt.MqttVersion

typealias d = MqttClientConfig

val MqttClientConfig.H: MqttVersion get() = mqttVersion
