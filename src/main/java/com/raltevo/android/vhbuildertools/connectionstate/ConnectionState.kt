package com.raltevo.android.vhbuildertools.connectionstate

/**
 * An empty abstract base; ConnectedState is its subclass.
 */
abstract class ConnectionState
