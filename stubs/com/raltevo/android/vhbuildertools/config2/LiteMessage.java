/*
 * The protobuf-lite message base of Play services measurement under the name config2/ConfigMessage
 * uses: the same stand-in as config2/BaseMessage.
 */
package com.raltevo.android.vhbuildertools.config2;

public abstract class LiteMessage extends BaseMessage {
}
