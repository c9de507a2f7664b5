package com.raltevo.android.vhbuildertools.connectionstate

/**
 * An empty abstract base; ErrorState is its subclass.
 */
abstract class PairingState
