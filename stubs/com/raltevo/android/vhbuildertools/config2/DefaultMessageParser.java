/*
 * Play services measurement's copy of protobuf-lite's default-instance parser (not served): a plain
 * stand-in (no member is called).
 */
package com.raltevo.android.vhbuildertools.config2;

public final class DefaultMessageParser implements MessageParser {
}
