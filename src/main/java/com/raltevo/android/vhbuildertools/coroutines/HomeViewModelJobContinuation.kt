@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption state for HomeViewModel.loadLatLonPosition; ContinuationImpl is internal to the Kotlin runtime.
internal class HomeViewModelJobContinuation(
    val viewModel: HomeViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var stage = 0
    var savedModel: HomeViewModel? = null
    var result: Any? = null
    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Keep the raw result and flag the continuation as resumed so the callee reuses it.
        result = value.value
        // Only the top bit is set on resume; the lower bits keep whatever the callee last stored.
        stage = stage or Int.MIN_VALUE
        // The callee is the view model's suspend function, called with this continuation.
        @Suppress("UNCHECKED_CAST")
        return (viewModel::getLatLonPosition as (String?, Continuation<Any?>) -> Any?)(null, this)
    }
}
