/*
 * Builder for ConfigItem messages, seeded with ConfigItem's default instance.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class ConfigItemBuilder extends MessageBuilder {
    public ConfigItemBuilder() {
        super(ConfigItem.getDefaultInstance());
    }
}
