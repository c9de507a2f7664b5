package com.raltevo.android.vhbuildertools.mqtt.connect;

import java.util.function.Function;

import com.raltevo.android.vhbuildertools.functions.MappingFunction;
import com.raltevo.android.vhbuildertools.markers.MqttMarker;

/**
 * MappingFunction must be assignable to java.util.function.Function for this field to accept it.
 */
public final class FunctionAdapter extends ConnectionBase implements MqttMarker {

    public final Function function;

    public FunctionAdapter(MappingFunction mapper) {
        this.function = mapper;
    }
}
