/* The stored configuration core.TaggedLambda's kind 4 emits (see j4/f.kt): its raw value, null when none is stored. */
package com.raltevo.android.vhbuildertools.zc

data class p(val raw: String?)

/** The configuration source core.FlowWrapper's kind 1 is built with (see j4/f.kt). */
interface a0
