/*
 * Looks up one Android system service per instance. The kind, fixed at construction, selects the
 * service, and each get() takes a fresh Context from contextProvider and asks it for that service.
 * Nothing is cached here, so any reuse of the service object depends on how this provider is
 * scoped.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider;

import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.storage.StorageManager;

import com.google.android.gms.location.LocationServices;
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

/**
 * The Android services the SDK's managers take, read from the context. kind picks the service: 0
 * location, 1 audio, 2 battery, 3 Bluetooth, 4 the fused location client, 5 sensors, 6 storage,
 * any other value notifications.
 */
public final class SyncFactory implements ScopedProvider {
    /**
     * This selects the service in get(). Values outside 0 to 6, such as 7 or -1, fall through to
     * the notification branch.
     */
    public final int kind;
    public final ColumnRenameSpec owner;
    public final ValueProvider contextProvider;

    public SyncFactory(ColumnRenameSpec owner, ValueProvider contextProvider, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The context is read on every call, not at construction, so the provider decides which
        // Context is used. A value that is not a Context fails here with ClassCastException.
        Context context = (Context) contextProvider.get();
        switch (kind) {
            case 0:
                return context.getSystemService(LocationManager.class);
            case 1:
                return context.getSystemService(AudioManager.class);
            case 2:
                return context.getSystemService(BatteryManager.class);
            case 3:
                return context.getSystemService(BluetoothManager.class);
            case 4:
                // This is the only branch that does not go through getSystemService. The fused
                // location client comes from Play services' LocationServices instead.
                return LocationServices.getFusedLocationProviderClient(context);
            case 5:
                return context.getSystemService(SensorManager.class);
            case 6:
                return context.getSystemService(StorageManager.class);
            default:
                return context.getSystemService(NotificationManager.class);
        }
    }
}
