/*
 * A library's activity listener registry under the release build's shrunk names qg.e0 (its listeners `I`)
 * and qg.a (a listener told of an activity and a flag, `b`), which f0.ActionRunner's case 3 notifies. Which
 * library it is no caller shows and nothing in the app creates one: plain stand-ins with the called members.
 */
package com.raltevo.android.vhbuildertools.qg

import android.app.Activity

class e0 {
    @JvmField
    val I: MutableList<Any?> = mutableListOf()
}

interface a {
    fun b(activity: Activity, flag: Boolean)
}
