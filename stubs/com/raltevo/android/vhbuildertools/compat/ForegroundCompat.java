/*
 * Short name of androidx.core's ContextCompat (served core 1.13.1): getSystemService hands on to it.
 */
package com.raltevo.android.vhbuildertools.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ForegroundCompat {
    private ForegroundCompat() {}

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
