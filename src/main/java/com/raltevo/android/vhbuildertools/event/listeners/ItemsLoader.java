/*
 * Kotlin suspend-style loader; the Object result may be the suspension marker.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemsLoader extends ListenerBase {

    Object loadItems(List list, Continuation continuation);
}
