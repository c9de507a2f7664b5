package com.raltevo.android.vhbuildertools.screens

import it.nornevel.tag.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MainActivity.openLink]; every [kind] calls the same target.
 */
class OpenLinkFunction(activity: MainActivity, val kind: Int) :
    FunctionReferenceImpl(
        1,
        activity,
        MainActivity::class.java,
        "openLink",
        "openLink(Ljava/lang/String;)Z",
        0
    ),
    Function1<String, Any?> {
    /**
     * The result is openLink's Boolean unchanged. Both branches are identical, so kind
     * never changes the outcome.
     */
    override fun invoke(p1: String): Boolean {
        return when (kind) {
            0 -> (receiver as MainActivity).openLink(p1)
            else -> (receiver as MainActivity).openLink(p1)
        }
    }
}
