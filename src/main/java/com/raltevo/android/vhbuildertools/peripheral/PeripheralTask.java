/*
 * Runnable that forwards to one of two static DGTagPeripheralManager dispatch methods, chosen by
 * kind. Kind 0 treats payload as a Runnable for dispatchNextCommand, and any other kind treats it
 * as a Context for dispatchConnect.
 */
package com.raltevo.android.vhbuildertools.peripheral;

import android.content.Context;

import it.oblaza.dgtagframework.dgtagperipheralmanager.DGTagPeripheralManager;

public final class PeripheralTask implements Runnable {
    public final int kind;
    public final DGTagPeripheralManager manager;
    public final Object payload;

    public PeripheralTask(final DGTagPeripheralManager manager, final Object payload, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DGTagPeripheralManager manager = this.manager;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // A payload of the wrong type is only detected here, as a ClassCastException when
                // the task runs.
                DGTagPeripheralManager.dispatchNextCommand(manager, (Runnable) payload);
                break;
            default:
                DGTagPeripheralManager.dispatchConnect(manager, (Context) payload);
                break;
        }
    }
}
