/*
 * Joins thirteen listener interfaces and the consent listener into one type, so a single
 * implementation receives all of their callbacks.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.consent.ConsentListener;

public interface AllListeners extends EventListener2, ResultListener, ItemsLoader, MessageListener,
        ReplyListener,
        RequestListener, ActivityListener, StatusListener, RegisterListener, TimeoutListener,
        IntervalListener, DispatchListener, ListenerBase, ConsentListener {
}
