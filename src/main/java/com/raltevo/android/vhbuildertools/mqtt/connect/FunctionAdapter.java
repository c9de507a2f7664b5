/*
 * Connection subclass that stores a java.util.function.Function as given, alongside the inherited
 * auth config.
 */
package com.raltevo.android.vhbuildertools.mqtt.connect;

import java.util.function.Function;

import com.raltevo.android.vhbuildertools.markers.MqttMarker;

public final class FunctionAdapter extends ConnectionBase implements MqttMarker {

    public final Function function;

    public FunctionAdapter(Function mapper) {
        this.function = mapper;
    }
}
