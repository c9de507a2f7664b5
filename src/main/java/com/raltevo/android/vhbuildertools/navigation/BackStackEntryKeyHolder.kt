/*
 * A ViewModel that holds one UUID per saved-state handle, so the same key is read back whenever
 * the handle already stores it. When cleared, it removes that key's state from the weakly
 * referenced SaveableStateHolder and clears the reference.
 */
package com.raltevo.android.vhbuildertools.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.saveable.SaveableStateHolder
import java.lang.ref.WeakReference
import java.util.UUID

class BackStackEntryKeyHolder(saveableStateHolder: SavedStateHandle) : ViewModel() {
    val backStackEntryKey: UUID
    /**
     * Must be assigned before onCleared runs, because reading an uninitialized lateinit property
     * throws.
     */
    lateinit var saveableStateHolderRef: WeakReference<SaveableStateHolder>

    init {
        // Reuses the key stored in the handle, or stores a fresh one.
        val previousKey =
            saveableStateHolder.get("SaveableStateHolder_BackStackEntryKey") as UUID?
        backStackEntryKey = previousKey ?: UUID.randomUUID().also {
            saveableStateHolder.set("SaveableStateHolder_BackStackEntryKey", it)
        }
    }

    override fun onCleared() {
        saveableStateHolderRef.get()?.removeState(backStackEntryKey)
        saveableStateHolderRef.clear()
    }
}
