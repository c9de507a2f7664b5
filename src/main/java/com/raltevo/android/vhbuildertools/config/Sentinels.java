package com.raltevo.android.vhbuildertools.config;

/**
 * The module instances the application graph is built with (seven of them share this one shrunk
 * name); the graph only checks they are there, the bindings it builds read none of them.
 */
public final class Sentinels {}
