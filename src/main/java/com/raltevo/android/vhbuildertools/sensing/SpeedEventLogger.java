/*
 * Stateless singleton flow collector that logs each speed event it receives and returns Unit
 * without suspending.
 */
package com.raltevo.android.vhbuildertools.sensing;

import kotlinx.coroutines.flow.FlowCollector;
import com.raltevo.android.vhbuildertools.logging.Logger2;

import eu.obvavik.lsdk.api.models.STTagEventLocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SpeedEventLogger implements FlowCollector {
    public static final SpeedEventLogger INSTANCE = new SpeedEventLogger();

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The value must be an STTagEventLocation or null; any other type fails the cast with
        // ClassCastException.
        Logger2.AppLogger.log("speed event: " + ((STTagEventLocation)value));
        return Unit.INSTANCE;
    }
}
