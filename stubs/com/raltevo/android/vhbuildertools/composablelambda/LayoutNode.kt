/*
 * Compose runtime's ComposableLambda (the composable lambda object behind each content lambda)
 * under the name the release build's later pass gave it in composablelambda, with the
 * invokeWith...Args calls its recompose closures make, each handing on to the lambda's own invoke
 * of that many parameters plus the composer and the changed flags.
 */
@file:Suppress("unused")

package com.raltevo.android.vhbuildertools.composablelambda

import androidx.compose.runtime.Composer

typealias LayoutNode = androidx.compose.runtime.internal.ComposableLambda

fun LayoutNode.invokeWithFourArgs(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, p3, p4, composer, changed)

fun LayoutNode.invokeWithSixArgs(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, p3, p4, p5, p6, composer, changed)

fun LayoutNode.invokeWithEightArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, composer: Composer, changed: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, composer, changed)

fun LayoutNode.invokeWithNineArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, composer: Composer, changed: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, composer, changed)

fun LayoutNode.invokeWithTenArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?,
    composer: Composer, changed: Int, changed1: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, composer, changed, changed1)

fun LayoutNode.invokeWithElevenArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?,
    composer: Composer, changed: Int, changed1: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, composer, changed, changed1)

fun LayoutNode.invokeWithTwelveArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?,
    composer: Composer, changed: Int, changed1: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, composer, changed, changed1)

fun LayoutNode.invokeWithThirteenArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?,
    p13: Any?, composer: Composer, changed: Int, changed1: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, composer, changed, changed1)

fun LayoutNode.invokeWithFourteenArgs(
    p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Any?,
    p13: Any?, p14: Any?, composer: Composer, changed: Int, changed1: Int
): Any? = invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, composer, changed, changed1)
