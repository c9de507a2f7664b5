/* Short name of the HiveMQ MQTT client's internals (served com.hivemq:hivemq-mqtt-client 1.3.7) that di.ServiceFactory's MQTT cases build (the client's own DI graph, shrunk into the same class as the SDK's): e is MqttMessageDecoders, a(decoders, config, connect) the MqttDecoder built from them. */
package com.raltevo.android.vhbuildertools.pd

import com.hivemq.client.internal.mqtt.MqttClientConfig
import com.hivemq.client.internal.mqtt.codec.decoder.MqttDecoder
import com.hivemq.client.internal.mqtt.codec.decoder.MqttDecoder_Factory
import com.hivemq.client.internal.mqtt.codec.decoder.MqttMessageDecoders
import com.hivemq.client.internal.mqtt.message.connect.MqttConnect

typealias e = MqttMessageDecoders

fun a(decoders: MqttMessageDecoders, config: MqttClientConfig, connect: MqttConnect): MqttDecoder =
    MqttDecoder_Factory.newInstance(decoders, config, connect)
