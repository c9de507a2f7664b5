/*
 * Stand-ins for runtime-saveable's mapSaver lambdas (MapSaverKt's save and restore blocks, which the
 * release build merged under saveable.SaveLambda/RestoreLambda, the kind their merged switch gave
 * them): the served ones are the library's own lambda classes, which no caller can construct. Handed to
 * listSaver they make the map saver: a map saved as its keys and values in turn, restored from them.
 * Only webview.WebViewStateHolder's bundle saver builds them.
 */
package com.raltevo.android.vhbuildertools.saveable

import androidx.compose.runtime.saveable.SaverScope

/** The save half: [save]'s map of the value, flattened to key, value, key, value ... */
class SaveLambda(
    private val save: Function2<SaverScope, Any?, Any?>,
    @Suppress("unused") private val kind: Int,
) : Function2<SaverScope, Any?, List<Any?>> {
    override fun invoke(scope: SaverScope, value: Any?): List<Any?> =
        (save(scope, value) as Map<*, *>).flatMap { (key, entry) -> listOf(key, entry) }
}

/** The restore half: the flattened list read back into its map, which [restore] turns into the value. */
class RestoreLambda(
    private val restore: Function1<Map<String, *>, Any?>,
    @Suppress("unused") private val kind: Int,
) : Function1<List<Any?>, Any?> {
    override fun invoke(saved: List<Any?>): Any? =
        restore(saved.chunked(2).associate { (key, entry) -> key as String to entry })
}
