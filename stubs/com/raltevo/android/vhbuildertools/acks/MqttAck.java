/*
 * The MQTT message type errors.KindedError's kind 2 casts its payload to: the release build's merged
 * message exception names it, but no file defines it and nothing identifies which served HiveMQ
 * message it was, so a plain stand-in with no members, a message like every other (wf.a).
 */
package com.raltevo.android.vhbuildertools.acks;

import com.raltevo.android.vhbuildertools.wf.a;

public interface MqttAck extends a {
}
