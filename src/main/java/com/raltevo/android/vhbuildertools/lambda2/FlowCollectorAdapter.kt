/*
 * Adapts the flow collector interface to several consumers, and the integer kind picks both how
 * target is cast and what each emitted value becomes. Kind 0 passes a number to e2.H.d as a Float,
 * 1 sets it as the store's latest StoredValue, 2 hands it to a TripManager, 3 sends it to an n,
 * and every other kind uploads the last trip. A target or value of the wrong type for the kind
 * throws ClassCastException on emit.
 */
package com.raltevo.android.vhbuildertools.lambda2

import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.nn.n
import com.raltevo.android.vhbuildertools.on.h
import com.raltevo.android.vhbuildertools.store.StoredValue
import com.raltevo.android.vhbuildertools.store.ValueStore
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader
import com.raltevo.android.vhbuildertools.lambda2.e2
import eu.obvavik.lsdk.api.models.HybridDetectionResult

/**
 * Flow collector whose handling of each emitted value is selected by [kind].
 */
class FlowCollectorAdapter(
    val target: Any,
    val kind: Int
) : h<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val hits = (value as Number).toFloat()
                (target as e2).H.d(hits)
            }
            1 -> {
                (target as ValueStore).latest.set(value as StoredValue)
            }
            2 -> {
                (target as TripManager).onHybridDetectionResult(value as HybridDetectionResult)
            }
            3 -> {
                // null values are sent as a marker object
                (target as n<Any?>).send(value ?: b.j_3)
            }
            else -> {
                (value as Number).toInt()
                // The value must still be a Number, but the upload runs the same whatever it
                // holds.
                collectSafely()
            }
        }
    }

    /**
     * Upload failures are wrapped with the uploader's tag and sent to its error reporter instead
     * of being rethrown, so the emit returns normally.
     */
    suspend fun collectSafely() {
        val manager = target as FirehoseUploader
        try {
            manager.uploadLastTrip()
        } catch (e: Exception) {
            manager.errorReporter.error(IllegalStateException("${manager.tag} flow failed inside collect", e))
        }
    }
}
