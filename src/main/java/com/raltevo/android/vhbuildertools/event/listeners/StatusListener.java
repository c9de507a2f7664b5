/*
 * Listener receiving a status string through one onStatus callback.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

public interface StatusListener extends ListenerBase {

    void onStatus(String str);
}
