/*
 * Library short name: `jd.a` is Gson's TypeToken (com.google.gson.reflect.TypeToken): a(Class) its
 * get, and the fields b (rawType) and a (type).
 */
package com.raltevo.android.vhbuildertools.jd

import com.google.gson.reflect.TypeToken

fun a(type: Class<*>): TypeToken<*> = TypeToken.get(type)

val TypeToken<*>.b: Class<*> get() = rawType
val TypeToken<*>.a: java.lang.reflect.Type get() = type
