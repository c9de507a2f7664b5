/*
 * Compose foundation's interactions under the release build's shrunk names x.*; `a` is the
 * interaction a release, cancel, exit, unfocus or stop refers back to.
 */
package com.raltevo.android.vhbuildertools.x

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

typealias k = Interaction
typealias o = PressInteraction.Press
typealias p = PressInteraction.Release
typealias n = PressInteraction.Cancel
typealias h = HoverInteraction.Enter
typealias i = HoverInteraction.Exit
typealias d = FocusInteraction.Focus
typealias e = FocusInteraction.Unfocus
typealias b = DragInteraction.Start
typealias c = DragInteraction.Stop
typealias a = DragInteraction.Cancel

val p.a: o get() = press
val n.a: o get() = press
val i.a: h get() = enter
val e.a: d get() = focus
val c.a: b get() = start
val a.a: b get() = start
