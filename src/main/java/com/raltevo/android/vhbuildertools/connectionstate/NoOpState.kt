/*
 * A memberless DiscoveryState singleton: every reference is the same single instance.
 */
package com.raltevo.android.vhbuildertools.connectionstate

object NoOpState : DiscoveryState()
