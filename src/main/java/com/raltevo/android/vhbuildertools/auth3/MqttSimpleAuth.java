/*
 * Holds a username and a password, either of which may be null. Equality and hashing accept nulls,
 * and toString never reveals the values.
 */
package com.raltevo.android.vhbuildertools.auth3;

import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.raltevo.android.vhbuildertools.composeutil.ComposeUtils;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class MqttSimpleAuth {
    public final MqttUtf8StringImpl username;
    public final ByteBuffer password;

    public MqttSimpleAuth(MqttUtf8StringImpl username, ByteBuffer password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MqttSimpleAuth)) {
            return false;
        }
        MqttSimpleAuth mqttSimpleAuth = (MqttSimpleAuth) obj;
        return Objects.equals(this.username, mqttSimpleAuth.username) && Objects.equals(this.password, mqttSimpleAuth.password);
    }

    @Override
    public final int hashCode() {
        // Both null hashes to 0; a username hash of 2 with a null password gives 62.
        return Objects.hashCode(this.password) + (Objects.hashCode(this.username) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MqttSimpleAuth{");
        MqttUtf8StringImpl username = this.username;
        ByteBuffer password = this.password;
        // The label names which credentials are present: a username alone gives "username", both
        // give "username and password", and neither gives an empty label.
        String str = username == null ? password == null ? "" : "password" : password == null ? "username" : "username and password";
        return ComposeUtils.appendAndClose(stringBuilder, str, '}');
    }
}
