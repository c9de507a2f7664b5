/*
 * Stands in for Compose's SaveableStateHolderImpl (`state2.StateHolder`), private to the served runtime-saveable:
 * the holder of the saved states of the contents it keys, made from the map it keeps them in, the one member the
 * copy `state2.LocalProviderFactory` calls.
 */
package com.raltevo.android.vhbuildertools.state2

class StateHolder(val savedStates: MutableMap<Any, Map<String, List<Any?>>>)
