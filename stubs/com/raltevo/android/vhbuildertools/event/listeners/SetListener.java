/*
 * Stands in for the Tealium listener (Tealium is not served) that EventDispatcher.onSetChanged fans a
 * set out to through pager.ComposeCallback's case 20. No file names its type nor its method, so it
 * carries the dispatcher's own method name: a plain stand-in with that member.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import java.util.Set;

public interface SetListener extends ListenerBase {
    void onSetChanged(Set<?> set);
}
