/*
 * Extends Toggleable with getSettings, which returns a settings map given a Kotlin Continuation.
 */
package com.raltevo.android.vhbuildertools.core2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SettingsSource extends Toggleable {
    Map getSettings(Continuation context);
}
