package com.raltevo.android.vhbuildertools.apiinternal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * A lifecycle callback that is also notified when a dialog is canceled.
 */
public abstract class LifecycleCancelCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {

    // The served LifecycleCallback is built with the fragment that hosts it.
    protected LifecycleCancelCallback(LifecycleFragment fragment) {
        super(fragment);
    }
}
