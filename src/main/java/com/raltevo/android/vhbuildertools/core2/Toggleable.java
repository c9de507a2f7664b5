/*
 * Describes a named component that can be switched on or off.
 */
package com.raltevo.android.vhbuildertools.core2;

public interface Toggleable {
    String getName();

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
