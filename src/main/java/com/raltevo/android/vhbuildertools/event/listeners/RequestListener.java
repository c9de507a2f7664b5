/*
 * Listener receiving LibrarySettings through a single onRequest callback.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.batching.LibrarySettings;

public interface RequestListener extends ListenerBase {

    void onRequest(LibrarySettings librarySettings);
}
