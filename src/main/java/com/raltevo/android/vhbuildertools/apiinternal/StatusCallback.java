/*
 * Binder interface whose single callback delivers a Status result.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onResult(Status status);
}
