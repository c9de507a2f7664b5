/*
 * Stand-in for the Adobe mobile SDK's timer state (not served), under the shrunk build's name: the
 * flag and callback its timeout task (sync.TimerTaskRunner's default branch) clears and calls.
 */
package com.raltevo.android.vhbuildertools.timing;

import com.adobe.marketing.mobile.AdobeCallback;

public final class TimerState {
    public boolean active;

    public AdobeCallback callback;
}
