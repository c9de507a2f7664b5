/*
 * Runs one of three timer actions selected by type. Type 0 passes a RecurrentTaskLambda for the
 * TripMonitor to J0 with the monitor's scope. Type 1 does the same with a DispatchLambda, but only
 * when trip timeout is enabled in TRANSITION mode. Any other value ends a TimerState and notifies
 * its callback.
 */
package com.raltevo.android.vhbuildertools.sync;

import com.adobe.marketing.mobile.AdobeCallback;

import eu.obvavik.lsdk.api.models.LsdkFeature;
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode;

import java.util.TimerTask;

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings;
import com.raltevo.android.vhbuildertools.timing.TimerState;

public final class TimerTaskRunner extends TimerTask {
    public final int type;
    /**
     * Cast according to type, so a mismatched target throws ClassCastException when the task runs.
     */
    public final Object target;

    public TimerTaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                TripMonitor tripMonitor = (TripMonitor) target;
                com.raltevo.android.vhbuildertools.e6.f.J0(tripMonitor.scope, null, null, new RecurrentTaskLambda(tripMonitor, null), 3);
                return;
            case 1:
                TripMonitor tripMonitor2 = (TripMonitor) target;
                // getClass here only forces a NullPointerException if the checker is null.
                tripMonitor2.stillTimeoutChecker.getClass();
                boolean z = TripDetectionSettings.getDetectionMode() == LsdkTripDetectionMode.TRANSITION;
                if (TripDetectionSettings.getEnabledFeatures().contains(LsdkFeature.TRIP_TIMEOUT) && z) {
                    com.raltevo.android.vhbuildertools.e6.f.J0(tripMonitor2.scope, null, null, new DispatchLambda(tripMonitor2), 3);
                    return;
                }
                return;
            default:
                TimerState timerState = (TimerState) target;
                // active is cleared before the callback runs, so the callback already sees the
                // state as inactive; a null callback simply ends the task.
                timerState.active = false;
                AdobeCallback adobeCallback = timerState.callback;
                if (adobeCallback != null) {
                    adobeCallback.call(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
