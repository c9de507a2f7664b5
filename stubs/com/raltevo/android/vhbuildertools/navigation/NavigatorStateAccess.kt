/*
 * A navigator's state read from outside the navigator, as navigation/DialogEntryCleanup reads its DialogNavigator
 * copy's: Navigator keeps the getter protected, so it is read through androidx/navigation/NavigatorStates.java.
 */
package com.raltevo.android.vhbuildertools.navigation

import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.NavigatorStates

/** The state [this] navigator was attached with. */
val Navigator<*>.state: NavigatorState get() = NavigatorStates.of(this)
