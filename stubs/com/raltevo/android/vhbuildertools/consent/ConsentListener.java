/*
 * Stands in for the Tealium listener interface (Tealium is not served) that the release build's listener
 * union event.listeners.AllListeners extends as consent.ConsentListener and no file holds: the callback
 * the merged callbacks.ActionLambda hands a named event to. A plain stand-in with that member.
 */
package com.raltevo.android.vhbuildertools.consent;

import com.raltevo.android.vhbuildertools.event.listeners.ListenerBase;

public interface ConsentListener extends ListenerBase {
    void onConsentEvent(Object event, String name);
}
