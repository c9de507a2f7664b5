/*
 * Stands in for HiveMQ's MQTT 3 view of the simple auth (`authview.SimpleAuthView`, in no file), through
 * which `mqtt/connect/MqttConnect.java` shows the credentials in its text. The served
 * Mqtt3SimpleAuthView wraps the served simple auth, not the app's copy `auth3.MqttSimpleAuth`: a plain
 * view whose text is the copy's, which names only which credentials are set.
 */
package com.raltevo.android.vhbuildertools.authview;

import com.raltevo.android.vhbuildertools.auth3.MqttSimpleAuth;

public final class SimpleAuthView {
    public final MqttSimpleAuth delegate;

    public SimpleAuthView(MqttSimpleAuth delegate) {
        this.delegate = delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
