/*
 * Stands in for kotlinx.coroutines' SemaphoreSegment (`un.SemaphoreSegment`), internal in the served
 * library: a plain segment of the waiters' queue, built by the copies `un.CreateSegmentFunction{A,B}` from
 * its id, the segment before it and its count of pointers.
 */
package com.raltevo.android.vhbuildertools.un

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
