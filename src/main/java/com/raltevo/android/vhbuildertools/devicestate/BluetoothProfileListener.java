/*
 * Receives Bluetooth profile proxy callbacks for a BluetoothDetector. It stores the connected
 * proxy in the detector's headset or A2DP field, and clears that field on disconnect. Each
 * callback passes f.J0 the detector's detectionSettings and a ProfileProxyChangeLogger carrying
 * the profile name and a connected flag. The profileType fixed at construction picks the field;
 * the profile int Android passes in is ignored.
 */
package com.raltevo.android.vhbuildertools.devicestate;

import android.bluetooth.BluetoothProfile;

import com.raltevo.android.vhbuildertools.bluetooth.ProfileProxyStatus;
import com.raltevo.android.vhbuildertools.e6.f;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final int profileType;
    public final BluetoothDetector manager;

    /**
     * The int given here becomes profileType. The manager is shared, so listeners built with
     * different types write separate fields of the same detector.
     */
    public BluetoothProfileListener(BluetoothDetector manager, int i) {
        this.profileType = i;
        this.manager = manager;
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        // profileType 0 (the HEADSET request) stores into headsetProxy; every other value falls to
        // the default branch and uses a2dpProxy.
        int i2 = this.profileType;
        BluetoothDetector bluetoothDetector = this.manager;
        switch (i2) {
            case 0:
                bluetoothDetector.headsetProxy = bluetoothProfile;
                f.J0(bluetoothDetector.detectionSettings, null, null, new ProfileProxyChangeLogger(bluetoothDetector, new ProfileProxyStatus("HEADSET", true)), 3);
                break;
            default:
                bluetoothDetector.a2dpProxy = bluetoothProfile;
                f.J0(bluetoothDetector.detectionSettings, null, null, new ProfileProxyChangeLogger(bluetoothDetector, new ProfileProxyStatus("A2DP", true)), 3);
                break;
        }
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceDisconnected(int i) {
        // Takes the same profileType branch as onServiceConnected. It nulls the stored proxy and
        // reports the profile with connected set to false.
        int i2 = this.profileType;
        BluetoothDetector bluetoothDetector = this.manager;
        switch (i2) {
            case 0:
                bluetoothDetector.headsetProxy = null;
                f.J0(bluetoothDetector.detectionSettings, null, null, new ProfileProxyChangeLogger(bluetoothDetector, new ProfileProxyStatus("HEADSET", false)), 3);
                break;
            default:
                bluetoothDetector.a2dpProxy = null;
                f.J0(bluetoothDetector.detectionSettings, null, null, new ProfileProxyChangeLogger(bluetoothDetector, new ProfileProxyStatus("A2DP", false)), 3);
                break;
        }
    }
}
