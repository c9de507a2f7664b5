/*
 * Play services measurement's builder of config2/AppConfig (not served): a stand-in on config2/MessageBuilder.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class AppConfigBuilder extends MessageBuilder {
    public AppConfigBuilder() {
        super(AppConfig.getDefaultInstance());
    }
}
