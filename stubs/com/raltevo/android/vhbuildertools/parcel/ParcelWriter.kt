/*
 * Play services' SafeParcelWriter under the release build's shrunk name parcel.ParcelWriter:
 * the object header (its callers pass the header's id, 20293, the one SafeParcelWriter writes),
 * a typed list field, and the header's closing length.
 */
package com.raltevo.android.vhbuildertools.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

object ParcelWriter {
    @JvmStatic fun beginHeader(parcel: Parcel, headerId: Int): Int = SafeParcelWriter.beginObjectHeader(parcel)

    @JvmStatic fun <T : Parcelable> writeTypedList(parcel: Parcel, field: Int, list: List<T>) =
        SafeParcelWriter.writeTypedList(parcel, field, list, false)

    @JvmStatic fun finishHeader(parcel: Parcel, start: Int) = SafeParcelWriter.finishObjectHeader(parcel, start)
}
