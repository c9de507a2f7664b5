/*
 * Base class holding a mutable, initially null simple-auth config for subclasses.
 */
package com.raltevo.android.vhbuildertools.mqtt.connect;

import com.raltevo.android.vhbuildertools.auth3.MqttSimpleAuth;

public abstract class ConnectionBase {

    public MqttSimpleAuth config;
}
