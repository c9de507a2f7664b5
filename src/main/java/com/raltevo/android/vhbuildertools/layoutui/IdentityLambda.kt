/*
 * Returns its argument unchanged wherever an (Any?) -> Any? function is needed.
 */
package com.raltevo.android.vhbuildertools.layoutui

object IdentityLambda : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = v
}
