package com.raltevo.android.vhbuildertools.mqtt;

import com.raltevo.android.vhbuildertools.connack.ConnAckReturnCode;
import com.raltevo.android.vhbuildertools.connect.ConnectReturnCode;

// Switch index tables for the return code enums used by MqttConnAck.
public abstract class MqttConnAckSwitchMap {
    /**
     * Indexed by ConnectReturnCode ordinal. Each slot holds that constant's case number, 1 to 6,
     * and 0 marks a constant with no case.
     */
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode;
    /**
     * Same scheme for ConnAckReturnCode, numbered 1 to 6 in the same order as the connect table.
     */
    public static final int[] $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode;

    static {
        // Sized from values(), so every ordinal has a slot, and constants not listed below stay 0.
        int[] connectCodes = new int[ConnectReturnCode.values().length];
        // The field is set before its slots are filled, unlike the DebugSetting table, which is
        // assigned last.
        $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode = connectCodes;
        try {
            // A constant absent from the enum at run time raises NoSuchFieldError. Catching it
            // leaves only that slot at 0, and the remaining slots still get filled.
            connectCodes[ConnectReturnCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[ConnectReturnCode.UNSUPPORTED_PROTOCOL_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[ConnectReturnCode.CLIENT_IDENTIFIER_NOT_VALID.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[ConnectReturnCode.SERVER_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[ConnectReturnCode.BAD_USER_NAME_OR_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connect$ConnectReturnCode[ConnectReturnCode.NOT_AUTHORIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        int[] connAckCodes = new int[ConnAckReturnCode.values().length];
        $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode = connAckCodes;
        try {
            connAckCodes[ConnAckReturnCode.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[ConnAckReturnCode.UNSUPPORTED_PROTOCOL_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[ConnAckReturnCode.IDENTIFIER_REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[ConnAckReturnCode.SERVER_UNAVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[ConnAckReturnCode.BAD_USER_NAME_OR_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$glassbox$android$vhbuildertools$connack$ConnAckReturnCode[ConnAckReturnCode.NOT_AUTHORIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
