/*
 * Play services basement's Preconditions (served) under the release build's merged name, for the
 * measurement copies: each check hands on to the real one.
 */
package com.raltevo.android.vhbuildertools.common;

import com.google.android.gms.common.internal.Preconditions;

public final class ViewModelScopes {
    private ViewModelScopes() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    /** The release build's form puts the message first. */
    public static void checkArgument(Object errorMessage, boolean expression) {
        Preconditions.checkArgument(expression, errorMessage);
    }
}
