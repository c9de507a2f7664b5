package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.e1.h
import com.raltevo.android.vhbuildertools.f0.e1

class FocusResultHandler(
    private val owner: h,
    private val mode: Int
) : (e1) -> Unit {
    /**
     * The argument is ignored; every call clears the same owner's focus.
     */
    override fun invoke(p1: e1) {
        owner.clearFocus()
    }
}
