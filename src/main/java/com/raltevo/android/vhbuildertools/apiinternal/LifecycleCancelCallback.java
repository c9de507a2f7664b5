package com.raltevo.android.vhbuildertools.apiinternal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * A lifecycle callback that is also notified when a dialog is canceled.
 */
public abstract class LifecycleCancelCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
}
