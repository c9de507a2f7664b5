/* The key core.TaggedLambda's kind 4 reads the stored configuration under (see j4/f.kt). */
package com.raltevo.android.vhbuildertools.v9

object t4 {
    @JvmField
    val n: Any = "configuration"
}
