/*
 * Short name of the one-method function type (apply) that coroutines.MixedHelpers implements as
 * its identity function; the library it came from is not in the build, so only apply is kept.
 */
package com.raltevo.android.vhbuildertools.hm

interface ConsumerFunction {
    fun apply(p0: Any?): Any?
}
