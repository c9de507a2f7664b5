/*
 * Defines two interface constants: zero, and a flag that is true whenever QoS.AT_MOST_ONCE is
 * non-null.
 */
package com.raltevo.android.vhbuildertools.mqtt.defaults;

import com.raltevo.android.vhbuildertools.qos.QoS;

public interface MqttDefaults {

    int DEFAULT_VALUE = 0;

    boolean DEFAULT_FLAG = QoS.AT_MOST_ONCE != null;
}
