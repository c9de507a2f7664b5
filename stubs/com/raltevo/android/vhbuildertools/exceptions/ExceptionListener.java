/*
 * Stands in for Tealium's exception listener (Tealium is not served), the type
 * event.listeners.DispatchEvent addresses an exception to and no file holds. No member of it is
 * called: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.exceptions;

import com.raltevo.android.vhbuildertools.event.listeners.ListenerBase;

public interface ExceptionListener extends ListenerBase {
}
