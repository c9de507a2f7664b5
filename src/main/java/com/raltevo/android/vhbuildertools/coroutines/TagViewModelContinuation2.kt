@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption state for TagViewModel.runCalibration; ContinuationImpl is internal to the Kotlin runtime.
internal class TagViewModelContinuation2(
    val viewModel: TagViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var stage = 0
    var pendingKey: String? = null
    var savedModel: TagViewModel? = null
    var savedResult: Any? = null
    var result: Any? = null
    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Keep the raw result and flag the continuation as resumed so the callee reuses it.
        result = value.value
        // Or-ing Int.MIN_VALUE sets only the sign bit, so the lower bits the callee stored survive
        // into the re-entry below.
        stage = stage or Int.MIN_VALUE
        return (TagViewModel::runCalibration as (Any?, Any?, Any?) -> Any?)(viewModel, null, this)
    }
}
