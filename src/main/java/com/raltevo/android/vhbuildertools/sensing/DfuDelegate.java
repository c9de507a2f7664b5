/*
 * Bridges DGTag firmware-update callbacks to one suspended coroutine. Each error or state change
 * is first reported through the supplied Function2 callbacks, with the callback name as the first
 * argument. It may then complete the shared CancellableContinuation: an error, or a state with
 * ordinal 10, resumes it with a failure, ordinal 9 resumes it with Unit, and other states leave it
 * waiting. Progress is only logged.
 */
package com.raltevo.android.vhbuildertools.sensing;

import kotlinx.coroutines.CancellableContinuation;
import com.raltevo.android.vhbuildertools.logging.Logger2;

import it.oblaza.dgtagframework.dfuService.DGTagDFUError;
import it.oblaza.dgtagframework.dfuService.DGTagDFUServiceDelegate;
import it.oblaza.dgtagframework.dfuService.DGTagDFUState;
import it.oblaza.dgtagframework.model.DGTag;
import it.oblaza.dgtagframework.model.DGTagEventLocation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DfuDelegate implements DGTagDFUServiceDelegate {
    /**
     * Resumed at most once, because every resume below checks isActive first; resuming an already
     * resumed continuation throws.
     */
    public final CancellableContinuation continuation;
    public final Function2 onError;
    public final Function2 onStateChanged;

    public DfuDelegate(Function2 onError, CancellableContinuation continuation, Function2 onStateChanged) {
        this.onError = onError;
        this.continuation = continuation;
        this.onStateChanged = onStateChanged;
    }

    @Override
    public DGTagEventLocation dfuError(DGTagDFUError dgTagDFUError, String errorMessage, int errorCode, DGTag dgTag) {
        String str = "dfuError: " + dgTagDFUError.name() + " " + errorMessage;
        IllegalStateException error = new IllegalStateException(str);
        // The error is reported to onError first, then the continuation, if still active, fails
        // with the same exception.
        this.onError.invoke("dfuError", error);
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(ResultKt.createFailure(error));
        }
        return null;
    }

    @Override
    public DGTagEventLocation dfuStateDidChange(DGTagDFUState dgTagDFUState, DGTag dgTag) {
        String message = "state: " + dgTagDFUState.name() + " for tag " + dgTag.getSerial_number();
        Unit unit;
        this.onStateChanged.invoke("dfuStateDidChange", message);

        CancellableContinuation continuation = this.continuation;
        switch (dgTagDFUState.ordinal()) {
            case 9:
                unit = Unit.INSTANCE;
                // A second terminal state that arrives after the continuation has completed is
                // logged as an exception instead of being resumed again.
                if (!continuation.isActive()) {
                    Logger2.AppLogger.logException(new IllegalStateException("already resumed, result: " + unit));
                } else {
                    // Any exception from resumeWith is logged here, so it does not propagate back
                    // into the framework's callback.
                    try {
                        continuation.resumeWith(unit);
                    } catch (Exception e) {
                        Logger2.AppLogger.logException(e);
                    }
                }
                break;
            case 10:
                IllegalStateException illegalStateException = new IllegalStateException("DGTagDFUState changed to aborted");
                if (continuation.isActive()) {
                    continuation.resumeWith(ResultKt.createFailure(illegalStateException));
                }
                break;
            default:
                break;
        }

        return null;
    }

    @Override
    public void dfuProgressDidChange(int progress, float currentSpeedBytesPerSecond, float avgSpeedBytesPerSecond, DGTag dgTag) {
        // For example, progress 40 on tag SN1 at 1200.0 and 950.5 bytes per second logs "DFU tag
        // SN1 progress: 40, currentSpeedBytesPerSecond: 1200.0, avgSpeedBytesPerSecond: 950.5".
        String message = "DFU tag " + dgTag.getSerial_number() + " progress: " + progress + ", currentSpeedBytesPerSecond: " + currentSpeedBytesPerSecond + ", avgSpeedBytesPerSecond: " + avgSpeedBytesPerSecond;
        Logger2.AppLogger.log(message);
    }
}
