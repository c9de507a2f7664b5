/*
 * Listener told of a Class through onRegister; DispatchEvent may pass null.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

public interface RegisterListener extends ListenerBase {

    void onRegister(Class cls);
}
