/*
 * Calls jo.d.m with the stored Boolean and with nb.b.D applied to dirty with bit 0 set; the
 * changed argument is ignored.
 */
package com.raltevo.android.vhbuildertools.devices

import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class BooleanContentLambda(private val booleanValue: Boolean, private val dirty: Int) : Function2<k, Int, Unit> {
    override fun invoke(composer: k, changed: Int) {
        // Setting bit 0 turns dirty 0 into 1 and dirty 6 into 7.
        val updatedFlags = com.raltevo.android.vhbuildertools.nb.b.D(dirty or 1)
        com.raltevo.android.vhbuildertools.jo.d.m(booleanValue, composer, updatedFlags)
    }
}
