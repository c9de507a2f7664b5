/*
 * A continuation for a suspended DgTagController.syncTag call. It holds the resume value and the
 * saved controller, tag and serial number. On each resumption it records the value, sets the sign
 * bit of flags and calls owner.syncTag again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sensing

import it.oblaza.dgtagframework.model.DGTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TagContinuation(val owner: DgTagController, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null
  var flags: Int = 0
  var service: DgTagController? = null
  var tag: DGTag? = null
  var serialNumber: String? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    flags = flags.or(Int.MIN_VALUE)
    return owner.syncTag(null, this)
  }
}
