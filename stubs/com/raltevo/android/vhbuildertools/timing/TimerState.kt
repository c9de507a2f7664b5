/*
 * Stand-in for the Adobe Experience Platform SDK's timer state (not served) under the release
 * build's name timing.TimerState: whether the timer still runs, and the callback told when it fires.
 */
package com.raltevo.android.vhbuildertools.timing

import com.adobe.marketing.mobile.AdobeCallback

class TimerState {
    @JvmField var active: Boolean = false
    @JvmField var callback: AdobeCallback<Boolean>? = null
}
