/*
 * A continuation for a suspended Sentinels.lookup call that keeps the resume value and the saved
 * key and first values. On each resumption it stores the value, sets the sign bit of flags and
 * calls lookup again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.io.Sentinels
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LookupContinuation(val client: Sentinels, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null
  var flags: Int = 0
  var key: String? = null
  var first: Any? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    flags = flags.or(Int.MIN_VALUE)
    return client.lookup(null, null, null, this)
  }
}
