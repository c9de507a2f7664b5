package com.raltevo.android.vhbuildertools.pager

import com.raltevo.android.vhbuildertools.gestures.FlingBehavior
import com.raltevo.android.vhbuildertools.motion.UpdateCallback
import com.raltevo.android.vhbuildertools.scroll.FlingHandler
import com.raltevo.android.vhbuildertools.scroll.ScrollHandle

class AnimationRunner(val scope: FlingBehavior, val source: PageState) : FlingHandler {
    /**
     * The fling result may be any Number; it is narrowed to Float for the caller.
     */
    override suspend fun ScrollHandle.performFling(velocity: Float): Float {
        val onUpdate = UpdateCallback(this@AnimationRunner, 14)
        return (scope.fling(this, velocity, onUpdate) as Number).toFloat()
    }
}
