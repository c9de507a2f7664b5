/*
 * Short names of Gson's factories for one type (served com.google.code.gson 2.10.1): w is
 * TreeTypeAdapter's factory for a JsonSerializer/JsonDeserializer, z TypeAdapters' factory for a
 * TypeAdapter, d0 TypeAdapters (a: its first declared adapter, CLASS).
 */
package com.raltevo.android.vhbuildertools.fd

import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken

fun w(typeAdapter: Any?, exactType: TypeToken<*>, matchRawType: Boolean): TypeAdapterFactory =
    if (matchRawType) TreeTypeAdapter.newFactoryWithMatchRawType(exactType, typeAdapter)
    else TreeTypeAdapter.newFactory(exactType, typeAdapter)

/** kind is the shrunk factory's own switch; 2 is the one for an exact type. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun z(type: TypeToken<*>, typeAdapter: TypeAdapter<*>, kind: Int): TypeAdapterFactory =
    TypeAdapters.newFactory(type as TypeToken<Any?>, typeAdapter as TypeAdapter<Any?>)

object d0 {
    @JvmField
    val a: TypeAdapter<Class<*>> = TypeAdapters.CLASS
}
