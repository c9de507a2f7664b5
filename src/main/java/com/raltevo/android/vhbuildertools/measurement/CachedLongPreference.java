/*
 * Caches one long preference in memory. The first getValue call reads it from the store's
 * SharedPreferences under inputMethod, falling back to loopDelay, and later calls return the
 * cached copy. setValue writes through an editor and refreshes the cache.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;

public final class CachedLongPreference {
    public final PreferenceStore firstBoot;
    public final String inputMethod;
    public final long loopDelay;
    public boolean staleDelay;
    public long value;

    public CachedLongPreference(PreferenceStore preferenceStore, String key, long defaultValue) {
        this.firstBoot = preferenceStore;
        ViewModelScopes.checkNotEmpty(key);
        this.inputMethod = key;
        this.loopDelay = defaultValue;
    }

    public final long getValue() {
        // staleDelay is false until the first load. It is then set true, so the store is read at
        // most once per instance unless the flag is reset.
        if (!this.staleDelay) {
            this.staleDelay = true;
            this.value = this.firstBoot.getPreferences().getLong(this.inputMethod, this.loopDelay);
        }
        return this.value;
    }

    public final void setValue(long newValue) {
        PreferenceStore preferenceStore = this.firstBoot;
        SharedPreferences.Editor editor = preferenceStore.getPreferences().edit();
        editor.putLong(this.inputMethod, newValue);
        // apply() queues the write to disk without blocking. The in-memory cache is updated right
        // after, so the next getValue returns newValue at once.
        editor.apply();
        this.value = newValue;
    }
}
