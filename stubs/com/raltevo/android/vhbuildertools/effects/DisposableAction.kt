/* Stand-in for the disposable of lifecycle-runtime-compose's LifecycleEventEffect (private there): variant 8 takes the observer off the owner's lifecycle. */
package com.raltevo.android.vhbuildertools.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DisposableAction(@Suppress("UNUSED_PARAMETER") variant: Int, private val owner: LifecycleOwner, private val observer: LifecycleObserver) :
    DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
