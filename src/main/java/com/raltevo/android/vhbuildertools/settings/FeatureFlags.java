package com.raltevo.android.vhbuildertools.settings;

/**
 * The module instance the application graph is built with; the graph only checks it is there.
 */
public final class FeatureFlags {}
