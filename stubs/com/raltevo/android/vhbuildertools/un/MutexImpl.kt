/*
 * Stands in for kotlinx.coroutines' MutexImpl (`un.Mutex` where the copy `un.CompletionHandler` names its
 * static owner updater): the served class is internal and keeps its owner field and that field's updater
 * private, so the copy cannot reach them. A mutex of the served library, with the owner the copy stores
 * beside it through `waiterUpdater` before it releases.
 */
package com.raltevo.android.vhbuildertools.un

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class MutexImpl(locked: Boolean = false) : Mutex by kotlinx.coroutines.sync.Mutex(locked) {
    /** The owner the lock was handed to, as the served MutexImpl's private field holds it. */
    @Volatile
    @JvmField
    var owner: Any? = null

    /** Releases the lock [owner] holds: the served `unlock`. */
    fun release(owner: Any?) = unlock(owner)

    companion object {
        /** Sets a mutex's [owner] atomically, as the served MutexImpl's private updater does. */
        val waiterUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner")
    }
}
