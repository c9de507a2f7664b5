package com.raltevo.android.vhbuildertools.un

import com.raltevo.android.vhbuildertools.un.MutexImpl

// Releases the mutex on behalf of the waiter's owner; kinds other than 0 first store that owner on the mutex
internal class CompletionHandler(
    private val owner: MutexImpl,
    private val waiter: Waiter,
    private val kind: Int,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so the release happens the same way on every completion.
     */
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> owner.release(waiter.owner)

            else -> {
                // The owner is set before release so the mutex already holds it when release runs.
                MutexImpl.waiterUpdater.set(owner, waiter.owner)
                owner.release(waiter.owner)
            }
        }
    }
}
