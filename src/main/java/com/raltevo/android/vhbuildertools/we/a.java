package com.raltevo.android.vhbuildertools.we;

import com.raltevo.android.vhbuildertools.dg.b;
import com.raltevo.android.vhbuildertools.ke.e;
import com.raltevo.android.vhbuildertools.vd.c;

public final class a extends e implements com.raltevo.android.vhbuildertools.dg.a {
    public static final b f = b.SUCCESS;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The class is final, so this check admits only this exact type and the cast below cannot
        // fail.
        if (!(o instanceof a)) {
            return false;
        }

        return f((a) o);
    }

    public a(final int packetIdentifier, final b reasonCode, final com.raltevo.android.vhbuildertools.vd.e reasonString, final c userProperties) {

        super(packetIdentifier, reasonCode, reasonString, userProperties);
    }

    /**
     * Keep this in step with equals, since both defer to inherited members.
     */
    @Override
    public final int hashCode() {
        return e();
    }

    @Override
    public final String toString() {
        return "MqttPubAck{" + d() + '}';
    }
}
