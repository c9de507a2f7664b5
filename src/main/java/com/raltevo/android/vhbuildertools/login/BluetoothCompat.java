/*
 * Gathers static wrappers that forward to the typed or value-taking overloads of Android framework
 * APIs. These cover Bundle and Intent getters that take the expected class, and GATT writes that
 * take the value bytes as an argument. The SDK extension version lookup and the accessibility
 * collection-item builder are wrapped the same way. Each method only forwards its arguments, so
 * callers must already run on a platform level where these overloads exist.
 */
package com.raltevo.android.vhbuildertools.login;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.os.ext.SdkExtensions;
import android.view.accessibility.AccessibilityNodeInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Static wrappers around newer platform calls.
 */
public abstract class BluetoothCompat {

    /**
     * Returns null when the key has no mapping.
     */
    public static Serializable getNotifDestClass(Bundle args) {
        return args.getSerializable("notif_dest_class", Class.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getConsentIntent(Bundle extras) {
        return extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", Intent.class);
    }

    public static ArrayList<ScanResult> getScanResults(Intent intent) {
        return intent.getParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT", ScanResult.class);
    }

    /**
     * Uses the acknowledged write type; writeCharacteristicNoResponse differs only in requesting a
     * write without response.
     */
    public static void writeCharacteristicDefault(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, byte[] value) {
        gatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public static void writeCharacteristicNoResponse(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, byte[] value) {
        gatt.writeCharacteristic(characteristic, value,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    public static int getSdkExtensionVersion() {
        // Reports the level of the SDK extension tied to Android R (API 30).
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemInfoBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }

    public static void writeDescriptorValue(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        gatt.writeDescriptor(descriptor, value);
    }

    public static void doNothing() {}
}
