/*
 * Error whose descriptor is the disconnect packet it was built with, created either from a plain
 * message or by wrapping another stackless exception.
 */
package com.raltevo.android.vhbuildertools.errors;

import com.raltevo.android.vhbuildertools.disconnect.MqttDisconnect;
import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;
import com.raltevo.android.vhbuildertools.wf.a;
import com.raltevo.android.vhbuildertools.disconnect2.MqttDisconnectPacket;

public final class WrappedError extends BaseError {
    public final MqttDisconnect disconnect;

    public WrappedError(MqttDisconnect packet, String str) {
        super(str);
        disconnect = packet;
    }

    /**
     * This form stores an MqttDisconnectPacket in the MqttDisconnect field and takes over the
     * wrapped error's message and cause link.
     */
    public WrappedError(MqttDisconnectPacket packet, StacklessRuntimeException error) {
        super(error);
        this.disconnect = packet;
    }

    @Override // com.raltevo.android.vhbuildertools.errors.BaseError
    public final a getDescriptor() {
        return disconnect;
    }
}
