/*
 * The MQTT message type errors.KindedError's kind 3 (and any other) casts its payload to: the release build's merged
 * message exception names it, but no file defines it and nothing identifies which served HiveMQ
 * message it was, so a plain stand-in with no members, a message like every other (wf.a).
 */
package com.raltevo.android.vhbuildertools.results;

import com.raltevo.android.vhbuildertools.wf.a;

public interface MqttResult extends a {
}
