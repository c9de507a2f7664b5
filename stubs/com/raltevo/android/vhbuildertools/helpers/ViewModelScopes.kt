/*
 * Static helpers of several libraries merged under the release build's shrunk name
 * helpers.ViewModelScopes: getParcelableExtraCompat = Play services' SafeParcelableSerializer
 * .deserializeFromIntentExtra (a safe-parcelable read from an intent's byte-array extra).
 */
package com.raltevo.android.vhbuildertools.helpers

import android.content.Intent
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer

object ViewModelScopes {
    @JvmStatic
    fun <T : SafeParcelable> getParcelableExtraCompat(intent: Intent, name: String, creator: Parcelable.Creator<T>): T? =
        SafeParcelableSerializer.deserializeFromIntentExtra(intent, name, creator)
}
