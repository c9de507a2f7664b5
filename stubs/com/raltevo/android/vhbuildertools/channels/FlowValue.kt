/* Short name of kotlinx.coroutines' ProducerScope (`channels.FlowValue`), the scope a channel flow sends into. */
package com.raltevo.android.vhbuildertools.channels

typealias FlowValue<E> = kotlinx.coroutines.channels.ProducerScope<E>
