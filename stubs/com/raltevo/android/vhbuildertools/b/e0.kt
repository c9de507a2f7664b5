/* Activity's OnBackPressedDispatcherOwner under the release build's shrunk name b.e0 (what a view's back-dispatcher-owner tag holds, b.f0 kind 1). */
package com.raltevo.android.vhbuildertools.b

typealias e0 = androidx.activity.OnBackPressedDispatcherOwner
