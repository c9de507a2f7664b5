/*
 * The merged protobuf-lite builder of Play services measurement under the name config2/AppInfo and
 * config2/KeyValue use: the stand-in config2/MessageBuilder.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class IndexedBuilder extends MessageBuilder {
    public IndexedBuilder(int kind, Object unused) {
        super(kind, unused);
    }
}
