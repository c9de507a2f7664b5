/*
 * Plain stand-ins for a library's store-clearing callback and the store it clears (library-internal in
 * the release build, in no file): common.ProcessConfigHelper clears a store through them.
 */
package com.raltevo.android.vhbuildertools.collection

interface ItemStore {
    fun clear()
}

interface StoreCleaner {
    fun clearItems(store: ItemStore)
}
