/*
 * protobuf-lite's repeated message field under the name config2/ConfigMessage uses: the stand-in
 * config2/MessageList.
 */
package com.raltevo.android.vhbuildertools.config2;

public interface ProtoList extends MessageList {
}
