/*
 * Stand-ins for runtime-saveable's SaveableStateHolderImpl and its RegistryHolder (private in the
 * served library), with what the merged lambda.MultiLambda reads: the live registry of each key and
 * the saved state of the keys that have none.
 */
package com.raltevo.android.vhbuildertools.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

class SaveableHolder {
    val registries: MutableMap<Any?, RegistryHolder> = LinkedHashMap()
    val savedStates: MutableMap<Any?, Map<String, List<Any?>>> = LinkedHashMap()
}

class RegistryHolder(val registry: SaveableStateRegistry)
