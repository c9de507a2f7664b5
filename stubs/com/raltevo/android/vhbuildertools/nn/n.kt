/* kotlinx.coroutines' ProducerScope (the scope of a produce block, whose send hands values on) under the release build's shrunk name nn.n. */
package com.raltevo.android.vhbuildertools.nn

typealias n<E> = kotlinx.coroutines.channels.ProducerScope<E>
