/*
 * Compose runtime's mutableIntStateOf under the shrunk holder the callers name (CoroutineLauncher
 * merges static helpers of several libraries): hands on to the real function.
 */
package com.raltevo.android.vhbuildertools.workstore

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

fun CoroutineLauncher.create(value: Int): MutableIntState = mutableIntStateOf(value)
