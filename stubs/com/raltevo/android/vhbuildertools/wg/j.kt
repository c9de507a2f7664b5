/*
 * Stands in for Tealium's remote-commands config refresh job under the release build's name wg.j
 * (Tealium is not served), which the config loader wg.k launches on its scope for itself. The stand-in
 * client (core2/TealiumInstance.kt) loads no remote resources, so nothing newer than the cached config
 * can arrive and the job leaves the loader's config as it is.
 */
package com.raltevo.android.vhbuildertools.wg

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class j(val loader: k, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
