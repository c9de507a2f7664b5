/*
 * Stands in for Compose UI's AndroidComposeView (`lambda2.AndroidComposeView`), its content capture manager
 * and the manager's current semantics nodes (SemanticsNodeWithAdjustedBounds), all internal in the served
 * library, whose manager keeps its translation status private: plain holders with only the members the copy
 * `lambda2.TranslationCallback` uses, under the release build's short names (the manager `R`, its status `Q`,
 * its nodes by id `w()`, a node's semantics node `a`). Also Compose UI's SemanticsNode.unmergedConfig (internal
 * to the served library, reached with the suppression below) and AccessibilityAction.action under the short
 * names that copy calls (`d`, `b`).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambda2

import android.content.Context
import android.view.View
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode

open class AndroidComposeView(context: Context) : View(context) {
    val R = AndroidContentCaptureManager()
}

class AndroidContentCaptureManager {
    /** The translation status the view's texts are in. */
    var Q = i0.SHOW_ORIGINAL

    private val currentSemanticsNodes = LinkedHashMap<Int, SemanticsNodeWithAdjustedBounds>()

    fun w(): Map<Int, SemanticsNodeWithAdjustedBounds> = currentSemanticsNodes
}

class SemanticsNodeWithAdjustedBounds(val a: SemanticsNode)

val SemanticsNode.d: SemanticsConfiguration get() = unmergedConfig

val <T : Function<Boolean>> AccessibilityAction<T>.b: T? get() = action
