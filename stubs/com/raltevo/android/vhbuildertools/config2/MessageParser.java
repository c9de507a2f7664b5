/*
 * Play services measurement's copy of protobuf-lite's Parser (not served): a plain stand-in (no
 * member is called; the messages only hand out their parser).
 */
package com.raltevo.android.vhbuildertools.config2;

public interface MessageParser {
}
