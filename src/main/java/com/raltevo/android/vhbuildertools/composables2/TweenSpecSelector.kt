/*
 * Chooses a tween spec for each segment of a Boolean transition. When segment.matches(false, true)
 * holds, the first tween argument is 30; for every other segment it is 75. The work runs inside a
 * replaceable group that is opened and closed within the call, so the composer's group structure
 * stays balanced.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.animation.AnimationSpecs
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import androidx.compose.animation.core.Transition.Segment
import com.raltevo.android.vhbuildertools.animation.matches
import com.raltevo.android.vhbuildertools.lambdas.SpecProvider
import com.raltevo.android.vhbuildertools.o0.*

object TweenSpecSelector : Function3<Segment<Boolean>, Composer, Int, SpecProvider> {
    override fun invoke(segment: Segment<Boolean>, composer: Composer, changed: Int): SpecProvider {
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(130664092)
        val spec = if (segment.matches(false, true)) {
            AnimationSpecs.tween(30, 0, null, 6)
        } else {
            AnimationSpecs.tween(75, 0, null, 6)
        }
        impl.end(false)
        return spec
    }
}
