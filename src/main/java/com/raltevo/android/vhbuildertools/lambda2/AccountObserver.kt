package com.raltevo.android.vhbuildertools.lambda2

import android.database.ContentObserver
import android.os.Handler
import com.raltevo.android.vhbuildertools.n6.CursorUserMapper

/**
 * Watches one of a sibling app's account paths and hands each change to the mapper's callback,
 * once UniProvider has set it.
 */
class AccountObserver(private val mapper: CursorUserMapper, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        mapper.helper?.onAccountChanged()
    }
}
