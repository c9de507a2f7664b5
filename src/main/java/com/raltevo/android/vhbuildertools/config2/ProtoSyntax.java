/*
 * Names the three syntax kinds a protocol buffer schema can declare.
 */
package com.raltevo.android.vhbuildertools.config2;

public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS
}
