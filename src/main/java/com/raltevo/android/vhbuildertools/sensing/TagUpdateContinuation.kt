/*
 * A continuation for a suspended DgTagController.updateTag call that keeps the tag, input and a
 * saved value. Each resumption stores the value, sets the sign bit of flags and calls
 * owner.updateTag again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sensing

import it.oblaza.dgtagframework.model.DGTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TagUpdateContinuation(val owner: DgTagController, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var tag: DGTag? = null
  var input: Any? = null
  var saved: Any? = null
  var result: Any? = null
  var flags: Int = 0
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    flags = flags.or(Int.MIN_VALUE)
    return owner.updateTag(null, this)
  }
}
