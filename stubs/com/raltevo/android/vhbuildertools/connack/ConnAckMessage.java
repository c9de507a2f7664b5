/*
 * HiveMQ's Mqtt3ConnAck interface as the release build shrank it: the served interface asks for
 * getReturnCode/isSessionPresent, which the app's copy mqtt.MqttConnAck no longer has (nothing
 * calls them), so a plain stand-in with no members.
 */
package com.raltevo.android.vhbuildertools.connack;

public interface ConnAckMessage {
}
