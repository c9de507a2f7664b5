/*
 * Tealium's event dispatcher and activity listener under the release build's shrunk names qg.e0 (its
 * listeners `I`) and qg.a (a listener told of an activity and a flag, `b`), which f0.ActionRunner's
 * case 3 notifies for event.listeners.EventDispatcher.onActivityVisibilityChanged: the project's
 * classes under those names.
 */
package com.raltevo.android.vhbuildertools.qg

import android.app.Activity
import com.raltevo.android.vhbuildertools.event.listeners.ActivityListener
import com.raltevo.android.vhbuildertools.event.listeners.EventDispatcher

typealias e0 = EventDispatcher

val EventDispatcher.I get() = listeners

typealias a = ActivityListener

fun ActivityListener.b(activity: Activity, flag: Boolean) = onActivityVisibilityChanged(activity, flag)
