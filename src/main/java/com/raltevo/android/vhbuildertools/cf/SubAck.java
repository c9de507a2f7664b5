package com.raltevo.android.vhbuildertools.cf;

import com.raltevo.android.vhbuildertools.hashtable.q;
import com.raltevo.android.vhbuildertools.hashtable.s;

/**
 * Wraps a packet; equality and the printed form come only from the wrapped packet.
 */
public final class SubAck {

    public final com.raltevo.android.vhbuildertools.bf.a packet;

    public SubAck(final com.raltevo.android.vhbuildertools.bf.a packet) {
        this.packet = packet;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SubAck)) return false;
        final SubAck other = (SubAck) obj;
        return this.packet.equals(other.packet);
    }

    @Override
    public final int hashCode() {
        return this.packet.e();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MqttSubAck{");
        sb.append("returnCodes=");
        final s returnReasonCodes = this.packet.e;

        // The builder is sized to the list and gets one return code per reason code, in the same
        // order.
        final q reasonCodesBuilder = s.a0(returnReasonCodes.size());
        for (int i = 0; i < returnReasonCodes.size(); i++) {
            final com.raltevo.android.vhbuildertools.hg.b returnReason =
                    (com.raltevo.android.vhbuildertools.hg.b) returnReasonCodes.get(i);
            final com.raltevo.android.vhbuildertools.uf.a returnCode =
                    switch (returnReason) {
                        case UNSPECIFIED_ERROR -> com.raltevo.android.vhbuildertools.uf.a.FAILURE;
                        case GRANTED_QOS_0 -> com.raltevo.android.vhbuildertools.uf.a.SUCCESS_MAXIMUM_QOS_0;
                        case GRANTED_QOS_1 -> com.raltevo.android.vhbuildertools.uf.a.SUCCESS_MAXIMUM_QOS_1;
                        case GRANTED_QOS_2 -> com.raltevo.android.vhbuildertools.uf.a.SUCCESS_MAXIMUM_QOS_2;
                        // Any reason code outside the four listed makes toString throw, so a new
                        // reason code needs its own case here.
                        default -> throw new IllegalStateException();
                    };
            reasonCodesBuilder.a(returnCode);
        }
        sb.append(reasonCodesBuilder.b());
        sb.append('}');
        return sb.toString();
    }
}
