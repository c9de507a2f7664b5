/*
 * Declares one suspend-style call that fetches configuration through a raw, untyped Continuation.
 */
package com.raltevo.android.vhbuildertools.api;

import kotlin.coroutines.Continuation;

public interface ConfigApi {

    Object getConfig(final Continuation continuation);
}
