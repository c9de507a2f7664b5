package com.raltevo.android.vhbuildertools.disconnect;

import com.raltevo.android.vhbuildertools.wf.ControlPacketType;
import com.raltevo.android.vhbuildertools.wf.Typed;

public interface MqttDisconnect extends Typed {
    /**
     * Shared normal-disconnection reason code, available to every implementer.
     */
    public static final ReasonCode normalReason = ReasonCode.NORMAL_DISCONNECTION;

    @Override // com.raltevo.android.vhbuildertools.wf.Typed
    default ControlPacketType getType() {
        return ControlPacketType.DISCONNECT;
    }
}
