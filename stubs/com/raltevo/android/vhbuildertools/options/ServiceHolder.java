/*
 * Stands in for HiveMQ's CONNECT message as the release build shrank it (`options.ServiceHolder`, in no
 * file), which the MQTT 3 view `mqtt/connect/MqttConnect.java` wraps. The served one
 * (com.hivemq.client.internal.mqtt.message.connect.MqttConnect) takes the served simple auth, not the
 * app's copy `auth3.MqttSimpleAuth`, and keeps its fields behind getters where the view reads them
 * directly: a plain holder of the options, equal when they all are.
 */
package com.raltevo.android.vhbuildertools.options;

import com.hivemq.client.internal.mqtt.message.connect.MqttConnectRestrictions;
import com.raltevo.android.vhbuildertools.auth3.MqttSimpleAuth;
import com.raltevo.android.vhbuildertools.extras.ConnectExtras;

import java.util.Objects;

public final class ServiceHolder {
    public final int keepAlive;
    public final boolean cleanSession;
    public final long sessionExpiryInterval;
    public final MqttConnectRestrictions restrictions;
    /** Null when the connection sends no username or password. */
    public final MqttSimpleAuth simpleAuth;
    public final ConnectExtras extras;

    public ServiceHolder(int keepAlive, boolean cleanSession, long sessionExpiryInterval,
            MqttConnectRestrictions restrictions, MqttSimpleAuth simpleAuth, ConnectExtras extras) {
        this.keepAlive = keepAlive;
        this.cleanSession = cleanSession;
        this.sessionExpiryInterval = sessionExpiryInterval;
        this.restrictions = restrictions;
        this.simpleAuth = simpleAuth;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceHolder)) return false;
        ServiceHolder other = (ServiceHolder) obj;
        return keepAlive == other.keepAlive && cleanSession == other.cleanSession
            && sessionExpiryInterval == other.sessionExpiryInterval && restrictions.equals(other.restrictions)
            && Objects.equals(simpleAuth, other.simpleAuth) && extras.equals(other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keepAlive, cleanSession, sessionExpiryInterval, restrictions, simpleAuth, extras);
    }
}
