/*
 * Chooses a tween spec for each segment of a Boolean transition. When segment.matches(false, true)
 * holds, it uses arguments 120 and 0 with the enter easing; otherwise it uses 1 and 74 with no
 * easing. The choice runs inside a replaceable group that is opened and closed within the call.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.animation.AnimationSpecs
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.transition.Easings
import androidx.compose.animation.core.Transition.Segment
import com.raltevo.android.vhbuildertools.animation.matches
import com.raltevo.android.vhbuildertools.lambdas.SpecProvider
import com.raltevo.android.vhbuildertools.o0.*

object TweenSpecSelectorAlt : Function3<Segment<Boolean>, Composer, Int, SpecProvider> {
    override fun invoke(segment: Segment<Boolean>, composer: Composer, changed: Int): SpecProvider {
        val impl = composer as ComposerImpl
        impl.startReplaceableGroup(1438868360)
        val spec = if (segment.matches(false, true)) {
            AnimationSpecs.tween(120, 0, Easings.enterEasing, 2)
        } else {
            // The two branches also pass different final arguments, 2 and 4, to tween alongside
            // the different easings.
            AnimationSpecs.tween(1, 74, null, 4)
        }
        impl.end(false)
        return spec
    }
}
