/*
 * Short names of Gson (the served com.google.code.gson 2.10.1) with which the sensing SDK builds
 * its Gson (lsdkprovider.ProviderFactory): a0 LongSerializationPolicy, h FieldNamingPolicy,
 * i0 TypeAdapter, q JsonDeserializer, x JsonSerializer, and n(...) Gson's builder-side
 * constructor, handed on to the real GsonBuilder.
 */
package com.raltevo.android.vhbuildertools.cd

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.ReflectionAccessFilter
import com.google.gson.ToNumberStrategy
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Excluder
import java.lang.reflect.Type

typealias a0 = com.google.gson.LongSerializationPolicy
typealias h = com.google.gson.FieldNamingPolicy
typealias i0 = com.google.gson.TypeAdapter<*>
typealias q = com.google.gson.JsonDeserializer<*>
typealias x = com.google.gson.JsonSerializer<*>

/**
 * The arguments Gson's own constructor takes from a GsonBuilder (the two flags are htmlSafe and
 * useJdkUnsafe); builderFactories are registered in order, so GsonBuilder.create() lays out the
 * same factory list as factoriesToBeAdded. The excluder is the builder's default one.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun n(
    excluder: Excluder,
    fieldNamingPolicy: com.google.gson.FieldNamingPolicy,
    instanceCreators: Map<Any?, Any?>,
    htmlSafe: Boolean,
    useJdkUnsafe: Boolean,
    longSerializationPolicy: com.google.gson.LongSerializationPolicy,
    builderFactories: List<Any?>,
    builderHierarchyFactories: List<Any?>,
    factoriesToBeAdded: List<Any?>,
    objectToNumberStrategy: ToNumberStrategy,
    numberToNumberStrategy: ToNumberStrategy,
    reflectionFilters: List<Any?>,
): Gson {
    val builder = GsonBuilder()
        .setFieldNamingPolicy(fieldNamingPolicy)
        .setLongSerializationPolicy(longSerializationPolicy)
        .setObjectToNumberStrategy(objectToNumberStrategy)
        .setNumberToNumberStrategy(numberToNumberStrategy)
    if (!htmlSafe) builder.disableHtmlEscaping()
    if (!useJdkUnsafe) builder.disableJdkUnsafe()
    instanceCreators.forEach { (type, creator) -> builder.registerTypeAdapter(type as Type, creator as InstanceCreator<*>) }
    builderFactories.forEach { builder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
    builderHierarchyFactories.forEach { builder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
    reflectionFilters.forEach { builder.addReflectionAccessFilter(it as ReflectionAccessFilter) }
    return builder.create()
}
