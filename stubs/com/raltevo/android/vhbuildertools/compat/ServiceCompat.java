/*
 * Short name of androidx.core's ContextCompat.registerReceiver (served core 1.13.1) as the activity's
 * power-saver monitor calls it: exported, so the system's and vendors' power-mode broadcasts arrive.
 */
package com.raltevo.android.vhbuildertools.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class ServiceCompat {
    private ServiceCompat() {}

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }
}
