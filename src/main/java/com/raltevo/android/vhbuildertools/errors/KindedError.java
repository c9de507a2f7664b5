/*
 * Error whose descriptor is a single stored payload, cast on read to one of four MQTT message
 * types chosen by an integer kind.
 */
package com.raltevo.android.vhbuildertools.errors;

import com.raltevo.android.vhbuildertools.wf.a;

public final class KindedError extends BaseError {
    public final int kind;
    public final a payload;

    public KindedError(a typed, String str, int kind) {

        super(str);
        this.kind = kind;
        this.payload = typed;
    }

    // The kind tells which concrete message type the payload holds.
    @Override // com.raltevo.android.vhbuildertools.errors.BaseError
    public final a getDescriptor() {
        // Kinds 0, 1 and 2 map to MqttAuth, MqttReply and MqttAck; any other value, such as 7,
        // falls to the MqttResult cast. A payload that does not match its kind fails with
        // ClassCastException here, not in the constructor.
        switch (kind) {
            case 0:
                return (com.raltevo.android.vhbuildertools.auth3.MqttAuth) payload;
            case 1:
                return (com.raltevo.android.vhbuildertools.replies.MqttReply) payload;
            case 2:
                return (com.raltevo.android.vhbuildertools.acks.MqttAck) payload;
            default:
                return (com.raltevo.android.vhbuildertools.results.MqttResult) payload;
        }
    }
}
