/*
 * Play services measurement's copy of protobuf-lite's message schema description (not served): a
 * plain stand-in keeping the message's default instance, its encoded field layout and the objects
 * it names.
 */
package com.raltevo.android.vhbuildertools.config2;

public class RawMessageInfo {
    public final BaseMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(BaseMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
