package com.raltevo.android.vhbuildertools.un

// Reference to createSegment: builds a new segment with the given id after prev
internal object CreateSegmentFunctionB : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?,
    ): SemaphoreSegment? {
        // Same as variant A: the third argument is fixed at 0 and a segment is always returned.
        return SemaphoreSegment(id, prev, 0)
    }
}
