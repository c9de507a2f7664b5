/*
 * protobuf-lite's default-instance parser under the name config2/ConfigMessage uses: a plain
 * stand-in like config2/DefaultMessageParser (no member is called).
 */
package com.raltevo.android.vhbuildertools.config2;

public final class DefaultParser implements MessageParser {
}
