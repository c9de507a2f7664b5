package com.raltevo.android.vhbuildertools.util

import java.util.ArrayDeque

/** The last [capacity] items added, oldest first: adding to a full batch drops the oldest one. */
class SensorDataBatch<T>(private val capacity: Int) : ArrayDeque<T>(capacity) {
    override fun add(element: T): Boolean {
        if (size == capacity) removeFirst()
        return super.add(element)
    }
}
