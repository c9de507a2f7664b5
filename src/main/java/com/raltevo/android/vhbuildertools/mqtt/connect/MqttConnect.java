/*
 * Wraps connect options in a ServiceHolder and bases equality, hashing and the text form on that
 * holder. create fills the holder with 60, true, 0L, the default restrictions, the given simple
 * auth and the default extras, so callers choose only the auth.
 */
package com.raltevo.android.vhbuildertools.mqtt.connect;

import com.raltevo.android.vhbuildertools.auth3.MqttSimpleAuth;
import com.raltevo.android.vhbuildertools.authview.SimpleAuthView;
import com.raltevo.android.vhbuildertools.extras.ConnectExtras;
import com.hivemq.client.internal.mqtt.message.connect.MqttConnectRestrictions;
import com.raltevo.android.vhbuildertools.options.ServiceHolder;

public final class MqttConnect {

    static {
        // Runs create with no auth when the class loads; the returned instance is discarded.
        create(null);
    }

    public final ServiceHolder options;

    public MqttConnect(ServiceHolder serviceHolder) {
        this.options = serviceHolder;
    }

    public static MqttConnect create(MqttSimpleAuth mqttSimpleAuth) {
        return new MqttConnect(new ServiceHolder(
            60,
            true,
            0L,
            MqttConnectRestrictions.DEFAULT,
            mqttSimpleAuth,
            ConnectExtras.DEFAULT
        ));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MqttConnect)) return false;
        MqttConnect mqttConnect = (MqttConnect) obj;
        // Two instances are equal exactly when their holders are equal, matching hashCode, which
        // also delegates to the holder.
        return options.equals(mqttConnect.options);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MqttConnect{");
        ServiceHolder serviceHolder = options;
        // Auth appears only when present, wrapped in SimpleAuthView; with no auth the output is
        // just MqttConnect{keepAlive=K, cleanSession=C, restrictions=R} with no simpleAuth part.
        SimpleAuthView authView = serviceHolder.simpleAuth == null ? null : new SimpleAuthView(serviceHolder.simpleAuth);
        String str = new StringBuilder("keepAlive=")
            .append(serviceHolder.keepAlive)
            .append(", cleanSession=")
            .append(serviceHolder.cleanSession)
            .append(", restrictions=")
            .append(serviceHolder.restrictions)
            .append(authView == null ? "" : ", simpleAuth=" + authView)
            .append("")
            .toString();
        sb.append(str)
            .append('}');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return options.hashCode();
    }
}
