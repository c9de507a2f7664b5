/*
 * Stands in for an unidentified library parcelable the release build shrank to `keyvalue.ParcelableKeyValue`, in no file
 * and named only by the merged creator `signin/ParcelCreatorSwitch` (its type 6): the copy shows
 * nothing of it but its constructor from a Parcel, so this stands in for that alone, reading and
 * writing nothing.
 */
package com.raltevo.android.vhbuildertools.keyvalue

import android.os.Parcel
import android.os.Parcelable

class ParcelableKeyValue(@Suppress("UNUSED_PARAMETER") parcel: Parcel) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents() = 0
}
