package com.raltevo.android.vhbuildertools.connectionstate

/**
 * What DgTagController's tag states hold: the discovery, active, result, connection and pairing
 * states above have no common base of their own, so a state is any of them.
 */
typealias DgTagState = Any
