package com.raltevo.android.vhbuildertools.un

// Reference to createSegment: builds a new segment with the given id after prev
internal object CreateSegmentFunctionA : Function2<Long, SemaphoreSegment?, SemaphoreSegment?> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?,
    ): SemaphoreSegment? {
        // The third argument is always 0, and despite the nullable type this never returns null.
        return SemaphoreSegment(id, prev, 0)
    }
}
