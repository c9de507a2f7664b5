/*
 * Lets code that holds an ISensingV3 reach the experimental APIs kept by the SDK holder. Java
 * callers reach this as ExperimentalApisKt.experimentalApis, passing the instance as the argument.
 */
@file:JvmName("ExperimentalApisKt")

package eu.obvavik.lsdk.api.experimental

import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import eu.obvavik.lsdk.api.ISensingV3

/**
 * Exposes experimental apis
 */
@ExperimentalApi
fun ISensingV3.experimentalApis(): ExperimentalApis {
    // Throws IllegalStateException when the holder is null or when its get() returns null.
    val experimentalApis = LsdkSensingService.sdkHolder
        ?.experimentalApis
        ?.get()
        ?: throw IllegalStateException("Could not retrieve experimental apis from dependency graph")
    return experimentalApis
}
