package com.raltevo.android.vhbuildertools.serialization

import com.google.gson.Gson

/**
 * JSON for what the SDK stores and logs (configuration, event extras, crash parameters). The
 * callers use serialize/toJson (or f) and deserialize/fromJson (or b) for the same two operations; the
 * class comes first in the reading calls.
 */
class JsonSerializer(val gson: Gson = Gson()) {
    fun serialize(value: Any?): String = gson.toJson(value)
    fun toJson(value: Any?): String = serialize(value)
    fun f(value: Any?): String = serialize(value)
    fun <T> deserialize(type: Class<T>, json: String?): T = gson.fromJson(json, type)
    fun <T> fromJson(type: Class<T>, json: String?): T = deserialize(type, json)
    fun <T> b(type: Class<T>, json: String?): T = deserialize(type, json)
}
