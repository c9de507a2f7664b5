/*
 * Builder for ResponseBatch messages, seeded with ResponseBatch's default instance.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class ConfigBatchBuilder extends MessageBuilder {
    public ConfigBatchBuilder() {
        super(ResponseBatch.getDefaultInstance());
    }
}
