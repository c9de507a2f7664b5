/*
 * At construction, registers a SwitchingReceiver bound to the DgTagController for Bluetooth
 * bond-state change broadcasts on the given activity.
 */
package com.raltevo.android.vhbuildertools.sensing;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import com.raltevo.android.vhbuildertools.receivers.SwitchingReceiver;

public final class BondStateReceiver {
    public final Context context;
    /**
     * The instance passed to registerReceiver; Android needs this same object to unregister it.
     */
    public final SwitchingReceiver receiver;

    public BondStateReceiver(Activity activity, DgTagController dgTagController) {
        this.context = activity;
        this.receiver = new SwitchingReceiver(dgTagController, 6);
        activity.registerReceiver(this.receiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
    }
}
