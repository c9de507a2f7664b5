/*
 * Play services measurement's copy of the protobuf-lite message builder under the name
 * config2/DefaultBuilder uses: the stand-in config2/MessageBuilder.
 */
package com.raltevo.android.vhbuildertools.config2;

public class BuilderBase extends MessageBuilder {
    public BuilderBase(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}
