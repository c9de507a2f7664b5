package com.raltevo.android.vhbuildertools.signals

/**
 * Something a coroutine can wait on until it is signalled (composables.SignalGate); the waiting
 * itself is each implementation's own suspend await.
 */
interface Awaitable
