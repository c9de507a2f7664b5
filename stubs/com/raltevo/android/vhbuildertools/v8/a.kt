/*
 * Play services' advertising-id client (served play-services-ads-identifier) under the release build's shrunk
 * name v8.a: a(context) is AdvertisingIdClient.getAdvertisingIdInfo, and c of its result is the id.
 */
package com.raltevo.android.vhbuildertools.v8

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object a {
    @JvmStatic
    fun a(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
}

val AdvertisingIdClient.Info.c: String? get() = id
