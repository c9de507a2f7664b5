/*
 * kotlinx.coroutines' private getBufferAt of its shared flows (`util.bufferElementAt`): the element at an
 * index of a ring buffer whose size is a power of two.
 */
package com.raltevo.android.vhbuildertools.util

fun bufferElementAt(buffer: Array<Any?>, index: Long): Any? = buffer[index.toInt() and (buffer.size - 1)]
