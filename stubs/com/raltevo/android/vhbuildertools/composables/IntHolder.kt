/*
 * Stands in for Compose foundation's DefaultLazyKey, the key a lazy list gives an item that has no
 * key of its own: its index, saved as a bare int. The served foundation keeps the class private to
 * its file, so no other package may name or create it; this plain parcelable holds the same index
 * and is read back by signin/ParcelCreatorSwitch, the creator it names.
 */
package com.raltevo.android.vhbuildertools.composables

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.signin.ParcelCreatorSwitch

data class IntHolder(private val index: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(index)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreatorSwitch(2)
    }
}
