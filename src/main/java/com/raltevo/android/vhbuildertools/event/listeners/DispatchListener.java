/*
 * Receives a consent request paired with a consent result through a single onDispatch callback.
 */
package com.raltevo.android.vhbuildertools.event.listeners;

import com.raltevo.android.vhbuildertools.consentdata.ConsentRequest;
import com.raltevo.android.vhbuildertools.consentdata.ConsentResult;

public interface DispatchListener extends ListenerBase {

    void onDispatch(ConsentRequest consentRequest, ConsentResult consentResult);
}
