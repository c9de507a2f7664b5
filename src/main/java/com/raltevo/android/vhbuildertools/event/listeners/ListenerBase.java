/*
 * Method-free marker extending java.util.EventListener, shared by every listener here.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import java.util.EventListener;

public interface ListenerBase extends EventListener {
}
