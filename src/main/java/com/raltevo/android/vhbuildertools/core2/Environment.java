/*
 * Maps three deployment environments to lowercase names, e.g. QA gives "qa"; ClientConfig uses
 * that name as its last storage path segment.
 */
package com.raltevo.android.vhbuildertools.core2;

public enum Environment {
    DEV("dev"),
    QA("qa"),
    PROD("prod");
    
    private final String environment;

    private Environment(String environment) {
        this.environment = environment;
    }

    public final String getEnvironment() {
        return this.environment;
    }
}
