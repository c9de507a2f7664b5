/*
 * Stands in for Tealium's messenger base (Tealium is not served) that event.listeners.DispatchEvent
 * extends and no file holds: a message for the listeners of one type, which it is handed one by one.
 */
package com.raltevo.android.vhbuildertools.notification;

import com.raltevo.android.vhbuildertools.event.listeners.ListenerBase;

import kotlin.reflect.KClass;

public abstract class ListenerNotification {
    /** The type of listener the message is meant for. */
    public final KClass<?> listenerClass;

    public ListenerNotification(KClass<?> listenerClass) {
        this.listenerClass = listenerClass;
    }

    public abstract void notifyListener(ListenerBase listener);
}
