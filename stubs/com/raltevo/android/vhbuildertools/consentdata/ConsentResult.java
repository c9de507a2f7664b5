/*
 * Stands in for the Tealium result (Tealium is not served) that event.listeners.DispatchListener is
 * handed with its request and no file holds. No member of it is read: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.consentdata;

public class ConsentResult {
}
