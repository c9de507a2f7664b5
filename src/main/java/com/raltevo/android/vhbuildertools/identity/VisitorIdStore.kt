/*
 * Stores a visitor identifier under one fixed key in a key-value store, or removes that key when
 * the id is empty, and publishes the UTF-8 charset name as a constant.
 */
package com.raltevo.android.vhbuildertools.identity

import com.raltevo.android.vhbuildertools.storage.DefaultKeyValueStore
import com.raltevo.android.vhbuildertools.storage.KeyValueStore
import java.nio.charset.StandardCharsets

class VisitorIdStore {
    @JvmField
    val storage: KeyValueStore

    /**
     * Only a DefaultKeyValueStore can be passed in here, so the casts in setVisitorId hold for
     * stores set through this constructor.
     */
    constructor(storage: DefaultKeyValueStore) {
        this.storage = storage
    }

    fun setVisitorId(visitorId: String?) {
        // A missing or empty id clears the stored value.
        if (visitorId.isNullOrEmpty()) {
            (storage as DefaultKeyValueStore).remove("ADOBEMOBILE_STOREDDEFAULTS_VISITOR_IDENTIFIER")
        } else {
            (storage as DefaultKeyValueStore).setString("ADOBEMOBILE_STOREDDEFAULTS_VISITOR_IDENTIFIER", visitorId)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CHARSET: String = StandardCharsets.UTF_8.name()
    }
}
