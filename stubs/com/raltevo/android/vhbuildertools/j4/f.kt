/*
 * Outside types under the release build's shrunk names that only core.TaggedLambda's kind 4 and
 * core.FlowWrapper's kind 1 name: j4.f a stored key-value snapshot (`a` reads a key), v9.t4.n the key
 * of the stored configuration, zc.p the configuration parsed from that value, zc.a0 its source.
 * Stand-ins with the members called.
 */
package com.raltevo.android.vhbuildertools.j4

fun interface f {
    fun a(key: Any): Any?
}
