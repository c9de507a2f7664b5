/*
 * Builds two static lookup tables that map six constants of an enum to the case numbers 1 to 6,
 * and every other constant keeps 0. One table is indexed by Mqtt5ConnAckReasonCode ordinal and the
 * other by Mqtt3ConnAckReturnCode ordinal. Both are filled once, in the static initializer. Each
 * store has its own try block, so a constant missing from the enum at run time only leaves its
 * slot at 0 and class initialisation does not fail.
 */
package com.raltevo.android.vhbuildertools.mqtt;

import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAckReturnCode;
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAckReasonCode;

// Switch index tables for the return code enums used by MqttConnAck.
public abstract class MqttConnAckSwitchMap {
    /**
     * Whatever its name says, this table is sized and indexed by Mqtt5ConnAckReasonCode. It holds
     * 1 for SUCCESS through 6 for NOT_AUTHORIZED, in the order MqttConnAck.toString lists its
     * cases.
     */
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode;
    /**
     * Indexed by Mqtt3ConnAckReturnCode ordinal. IDENTIFIER_REJECTED takes case 3, matching
     * CLIENT_IDENTIFIER_NOT_VALID in the other table.
     */
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode;

    static {
        // Sized from values(), so every ordinal of the enum has a slot and unset slots stay 0,
        // meaning no case.
        int[] connectCodes = new int[Mqtt5ConnAckReasonCode.values().length];
        // The field and the local name the same array, so the stores below, through either one,
        // fill the same table.
        $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode = connectCodes;
        try {
            // For example, a lookup of SUCCESS's ordinal gives 1, while any constant not listed in
            // this block gives 0.
            connectCodes[Mqtt5ConnAckReasonCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[Mqtt5ConnAckReasonCode.UNSUPPORTED_PROTOCOL_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[Mqtt5ConnAckReasonCode.CLIENT_IDENTIFIER_NOT_VALID.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[Mqtt5ConnAckReasonCode.SERVER_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[Mqtt5ConnAckReasonCode.BAD_USER_NAME_OR_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[Mqtt5ConnAckReasonCode.NOT_AUTHORIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The MQTT 3 table follows the same scheme and is sized by its own enum's values() length,
        // not the MQTT 5 one's.
        int[] connAckCodes = new int[Mqtt3ConnAckReturnCode.values().length];
        $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode = connAckCodes;
        try {
            connAckCodes[Mqtt3ConnAckReturnCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[Mqtt3ConnAckReturnCode.UNSUPPORTED_PROTOCOL_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[Mqtt3ConnAckReturnCode.IDENTIFIER_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[Mqtt3ConnAckReturnCode.SERVER_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[Mqtt3ConnAckReturnCode.BAD_USER_NAME_OR_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[Mqtt3ConnAckReturnCode.NOT_AUTHORIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
