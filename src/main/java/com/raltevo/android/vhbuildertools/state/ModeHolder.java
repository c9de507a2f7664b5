/*
 * Provides three distinct shared instances of a member-less class, so they can be told apart only
 * by identity.
 */
package com.raltevo.android.vhbuildertools.state;

public final class ModeHolder {
    public static final ModeHolder PRIMARY = new ModeHolder();
    public static final ModeHolder SECONDARY = new ModeHolder();
    public static final ModeHolder TERTIARY = new ModeHolder();
}
