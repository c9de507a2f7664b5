/*
 * Immutable filter option that pairs a display name and a selection flag with an optional value
 * and a ModeHolder type; equality compares all four.
 */
package com.raltevo.android.vhbuildertools.state


data class SelectableFilter(val name: String, val selected: Boolean, val value: String?, val type: ModeHolder)
