/*
 * Plain stand-ins for a library's computation and the runner that runs it (library-internal in the release
 * build, in no file): common.ProcessConfigHelper runs the block in place.
 */
package com.raltevo.android.vhbuildertools.compute

class Computation(val block: () -> Any?)

interface ComputationRunner {
    fun compute(computation: Computation): Any?
}
