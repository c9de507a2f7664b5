/*
 * The notifier apiinternal.ListenerHolder.notifyListener hands to its executor: a merged class of
 * Play services location (obfuscated in the served jar) that is the served ListenerHolder.Notifier,
 * so a plain stand-in that is that interface.
 */
package com.raltevo.android.vhbuildertools.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface PendingIntentRequest extends ListenerHolder.Notifier<Object> {
}
