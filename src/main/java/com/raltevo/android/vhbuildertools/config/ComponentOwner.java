/*
 * Empty marker type; InjectedApplication casts its component to it before using it.
 */
package com.raltevo.android.vhbuildertools.config;

public interface ComponentOwner {}
