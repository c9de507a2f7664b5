/*
 * protobuf-lite's message schema description under the name config2/ConfigMessage uses: the
 * stand-in config2/RawMessageInfo.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class MessageSchema extends RawMessageInfo {
    public MessageSchema(BaseMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
