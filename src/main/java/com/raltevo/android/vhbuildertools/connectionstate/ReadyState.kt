/*
 * A memberless ActiveState singleton: every reference is the same single instance.
 */
package com.raltevo.android.vhbuildertools.connectionstate

object ReadyState : ActiveState()
