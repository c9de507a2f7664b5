/*
 * Turns a targeted fling into a plain FlingBehavior. Each fling goes to the wrapped behavior with
 * an UpdateCallback bound to this runner, and the numeric result becomes the returned Float.
 */
package com.raltevo.android.vhbuildertools.pager

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import com.raltevo.android.vhbuildertools.motion.UpdateCallback
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

class AnimationRunner(val scope: TargetedFlingBehavior, val source: PageState) : FlingBehavior {
    override suspend fun ScrollScope.performFling(velocity: Float): Float {
        val onUpdate = UpdateCallback(this@AnimationRunner, 14)
        return (scope.fling(this, velocity, onUpdate) as Number).toFloat()
    }
}
