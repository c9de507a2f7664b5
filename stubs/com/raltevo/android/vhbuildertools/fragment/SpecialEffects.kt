/*
 * Plain stand-ins for fragment's special-effects internals (package-private in the served fragment library:
 * SpecialEffectsController, its Operation and Operation.State, DefaultSpecialEffectsController's effect infos,
 * FragmentTransitionImpl's protected getBoundsOnScreen), with only the members the merged callable
 * tasks.TaskRunner uses under the release build's names.
 */
package com.raltevo.android.vhbuildertools.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The state an operation leaves its fragment's view in once its effects have run. */
enum class TransitionState {
    REMOVED, VISIBLE, GONE, INVISIBLE;

    fun applyState(view: View?) {
        if (view == null) return
        when (this) {
            REMOVED -> (view.parent as? ViewGroup)?.removeView(view)
            VISIBLE -> view.visibility = View.VISIBLE
            GONE -> view.visibility = View.GONE
            INVISIBLE -> view.visibility = View.INVISIBLE
        }
    }
}

/** One fragment's pending operation: the fragment and the state its view ends in. */
class FragmentRecord(val fragment: Fragment, val finalState: TransitionState)

/** Transition helper whose bounds lookup gives a view's rectangle on screen. */
open class ViewOverlayHelper {
    companion object {
        @JvmStatic fun measureBounds(view: View, rect: Rect) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}

/** What holds the container the effects run in. */
interface ViewTransitionHost {
    val container: ViewGroup
}

/** The effects controller of one container. */
class FragmentManagerImpl(override val container: ViewGroup) : ViewTransitionHost

/** One effect (an animation or transition) of an operation, completed once it has run. */
interface EffectInfo {
    fun complete()
}

/** An effect whose completion hands on to the operation waiting on it. */
class TransitionCallback(private val onComplete: Runnable) : EffectInfo {
    override fun complete() = onComplete.run()
}
