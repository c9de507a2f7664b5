/*
 * Callback that receives one long, a Bundle and two strings per event.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(long value, Bundle bundle, String first, String second);
}
