/*
 * Stands in for kotlinx.coroutines' MutexImpl.CancellableContinuationWithOwner (`un.Waiter`), private to the
 * served MutexImpl: a waiter for the lock with the owner it locks for, the one member the copy
 * `un.CompletionHandler` reads.
 */
package com.raltevo.android.vhbuildertools.un

class Waiter(val owner: Any?)
