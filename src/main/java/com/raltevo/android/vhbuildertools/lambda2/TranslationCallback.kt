package com.raltevo.android.vhbuildertools.lambda2

import android.view.View
import android.view.translation.ViewTranslationCallback
import com.raltevo.android.vhbuildertools.b2.j
import com.raltevo.android.vhbuildertools.b2.r
import com.raltevo.android.vhbuildertools.v1.d1
import com.raltevo.android.vhbuildertools.lambda2.i0

/**
 * A callback to handle a translation triggered by the platform.
 */
class TranslationCallback : ViewTranslationCallback {

    /**
     * Called when the original text should be shown instead of the translation.
     */
    override fun onHideTranslation(view: View): Boolean {
        // The view must be an AndroidComposeView; any other view throws ClassCastException.
        val controller = (view as AndroidComposeView).R
        controller.Q = i0.SHOW_ORIGINAL
        controller.w().values.forEach { node ->
            val semanticsConfiguration = node.a.d
            // Only nodes whose r.x entry is true get the action with false. Nodes where it is
            // false or absent are left alone.
            if (d1.U0(semanticsConfiguration, r.x) == true) {
                d1.U0(semanticsConfiguration, j.j)?.b?.invoke(false)
            }
        }
        // Always reports the event as handled.
        return true
    }

    /**
     * Called when the translated text should be shown.
     */
    override fun onShowTranslation(view: View): Boolean {
        val controller = (view as AndroidComposeView).R
        controller.Q = i0.SHOW_TRANSLATED
        controller.w().values.forEach { node ->
            val semanticsConfiguration = node.a.d
            // Only nodes whose r.x entry is false get the action with true. This mirrors the hide
            // case.
            if (d1.U0(semanticsConfiguration, r.x) == false) {
                d1.U0(semanticsConfiguration, j.j)?.b?.invoke(true)
            }
        }
        return true
    }

    /**
     * Called when the translation is cleared; every node that has a text substitution gets it cleared.
     */
    override fun onClearTranslation(view: View): Boolean {
        val controller = (view as AndroidComposeView).R
        controller.Q = i0.SHOW_ORIGINAL
        controller.w().values.forEach { node ->
            val semanticsConfiguration = node.a.d
            // A node with an r.x entry, whether true or false, has its j.k action run. A missing
            // action is skipped through the safe calls.
            if (d1.U0(semanticsConfiguration, r.x) != null) {
                d1.U0(semanticsConfiguration, j.k)?.b?.invoke()
            }
        }
        return true
    }
}
