/*
 * Tracks the Bluetooth adapter and whether it is on, exposing both as Compose MutableState and
 * copying the on/off flag into the PermissionAnomalyMonitor's isBluetoothOn state. The constructor
 * registers a SwitchingReceiver for adapter state-change broadcasts and then calls
 * refreshAdapterState once. This fills the states with real values instead of the initial null and
 * false.
 */
package com.raltevo.android.vhbuildertools.sensing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;

import androidx.compose.runtime.MutableState;
import com.raltevo.android.vhbuildertools.compat.ContextCompatState;
import com.raltevo.android.vhbuildertools.compat.ForegroundCompat;
import com.raltevo.android.vhbuildertools.nb.ComposeUtils;
import com.raltevo.android.vhbuildertools.logging.Logger2;
import com.raltevo.android.vhbuildertools.receivers.SwitchingReceiver;

public final class BluetoothStateMonitor {
    public final PermissionAnomalyMonitor callbacks;
    public final Context context;
    public final SwitchingReceiver stateReceiver;
    public final MutableState<BluetoothAdapter> adapterState;
    /**
     * The same object as adapterState, not a copy; enabledStateFlow is likewise enabledState, so a
     * write through either name is seen through both.
     */
    public final MutableState<BluetoothAdapter> adapterStateFlow;
    public final MutableState<Boolean> enabledState;
    public final MutableState<Boolean> enabledStateFlow;

    public BluetoothStateMonitor(Activity activity, PermissionAnomalyMonitor callbacks) {
        this.context = activity;
        this.callbacks = callbacks;
        this.adapterState = ComposeUtils.mutableStateOf(null);
        this.adapterStateFlow = this.adapterState;
        this.enabledState = ComposeUtils.mutableStateOf(Boolean.FALSE);
        this.enabledStateFlow = this.enabledState;
        // The receiver is kept in a field because Android needs this same instance to unregister
        // it.
        this.stateReceiver = new SwitchingReceiver(this, 4);
        activity.registerReceiver(this.stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        refreshAdapterState();
    }

    /**
     * Re-reads the adapter and writes three states in order: adapterState, then enabledState, then
     * the monitor's isBluetoothOn.
     */
    public final void refreshAdapterState() {
        BluetoothAdapter adapter;

        // A missing BluetoothManager and any exception while fetching it both give a null adapter,
        // which the later steps treat as Bluetooth off.
        try {
            Context context = this.context;
            Object lock = ContextCompatState.lock;
            BluetoothManager manager = ForegroundCompat.getSystemService(context, BluetoothManager.class);
            if (manager != null) {
                adapter = manager.getAdapter();
            } else {
                adapter = null;
            }
        } catch (Exception e) {
            Logger2.AppLogger.logError(e, "failed to retrieve bluetooth adapter");
            adapter = null;
        }

        this.adapterState.setValue(adapter);
        BluetoothAdapter currentAdapter = (BluetoothAdapter) this.adapterState.getValue();

        // Reads the adapter back from the state just written; with a null adapter, both
        // enabledState and isBluetoothOn become false.
        this.enabledState.setValue(currentAdapter != null ? currentAdapter.isEnabled() : false);
        MutableState<Boolean> oldIsEnabled = this.callbacks.getState().isBluetoothOn();
        BluetoothAdapter adapter2 = (BluetoothAdapter) this.adapterState.getValue();
        oldIsEnabled.setValue((adapter2 != null) ? adapter2.isEnabled() : false);
    }
}
