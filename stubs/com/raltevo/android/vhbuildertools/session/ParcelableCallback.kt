/*
 * Stands in for an unidentified library parcelable the release build shrank to `session.ParcelableCallback`, in no file
 * and named only by the merged creator `signin/ParcelCreatorSwitch` (its type 9): the copy shows
 * nothing of it but its constructor from a Parcel, so this stands in for that alone, reading and
 * writing nothing.
 */
package com.raltevo.android.vhbuildertools.session

import android.os.Parcel
import android.os.Parcelable

class ParcelableCallback(@Suppress("UNUSED_PARAMETER") parcel: Parcel) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

    override fun describeContents() = 0
}
