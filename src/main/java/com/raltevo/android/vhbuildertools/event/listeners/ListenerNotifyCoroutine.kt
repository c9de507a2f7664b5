/*
 * Passes items to each listener that is an ItemsLoader, skipping Toggleable ones whose isEnabled
 * is false.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import com.raltevo.android.vhbuildertools.core2.Toggleable

suspend fun EventDispatcher.notifyItemsLoaders(items: List<Any>) =
    listeners.forEach {
        if (it is ItemsLoader && (it !is Toggleable || it.isEnabled)) {
            it.loadItems(items)
        }
    }
