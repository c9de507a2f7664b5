/*
 * Compose runtime's composable-lambda factories under the release build's shrunk name config2.o4:
 * s = composableLambda (remembered in the composition), t = composableLambdaInstance (held in a
 * singleton); U = painterResource; and b, IntOffset(x, y) packed as compiled code holds it, c the same for Size(width, height).
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object o4 {
    @JvmStatic
    fun s(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    @JvmStatic
    fun t(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)

    /** IntOffset(x, y) as its packed value: x in the high 32 bits, y in the low. */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    /** Size(width, height) as its packed value: the width's float bits high, the height's low. */
    @JvmStatic
    fun c(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Compose UI's painterResource under o4.U. */
    @JvmStatic
    fun U(id: Int, composer: Composer): androidx.compose.ui.graphics.painter.Painter =
        com.raltevo.android.vhbuildertools.nb.ComposeUtils.painterResource(id, composer)

    // textfield area: the pointer change's position change, as f0.ActionCallback's drag step calls it.
    /** Compose UI's position change of a pointer change as its packed Offset; `ignoreConsumed` counts consumed moves too. */
    @JvmStatic
    fun P(change: androidx.compose.ui.input.pointer.PointerInputChange, ignoreConsumed: Boolean): Long =
        com.raltevo.android.vhbuildertools.q1.packedPositionChange(change, ignoreConsumed)

    // M-login: Play services' SMS user consent feature, merged into the same shrunk class (read as v9.o4.h_3);
    // read on each use, so the Compose helpers above do not load the SMS library's classes.
    val h_3: com.google.android.gms.common.Feature get() = com.google.android.gms.internal.`auth-api-phone`.zzac.zzd
}
