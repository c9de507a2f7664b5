/* androidx arch-core's Function (served core-common), which WorkManager's mappers implement, under the release build's name. */
package com.raltevo.android.vhbuildertools.function

typealias MapFunction<I, O> = androidx.arch.core.util.Function<I, O>
