/*
 * Fills the scope given to invoke with up to three sections in a fixed order. A header section is
 * added only when header is non-null, an items section only when items is non-empty, and a closing
 * section built from title, subtitle, mode and the two callbacks is added every time. SlotContent
 * builds this class in its kind 0 branch and passes its count as mode.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.pairing.a
import com.raltevo.android.vhbuildertools.ki.c
import com.raltevo.android.vhbuildertools.ni.b
import com.raltevo.android.vhbuildertools.layoutui.m
import com.raltevo.android.vhbuildertools.v6.k
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composablelambda.n
import com.raltevo.android.vhbuildertools.lambdas2.t1
import com.raltevo.android.vhbuildertools.callbacks.j
import com.raltevo.android.vhbuildertools.callbacks.z
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemListContent(
    val header: com.raltevo.android.vhbuildertools.tj.a?,
    val items: kotlin.collections.List<Any?>,
    val itemContent: Function1<Any?, Unit>,
    val mode: Int,
    val title: String?,
    val subtitle: String?,
    val onConfirm: Function0<Unit>,
    val onCancel: Function0<Unit>
) : Lambda<Unit>(1), Function1<z, Unit> {

    override fun invoke(scope: z) {
        if (header != null) {
            // Each header adds two entries, a.a first and then the wrapped header lambda.
            z.a(scope, a.a)
            val lambda = o4.t(
                t1(
                    header,
                    10
                ),
                true,
                -1326654601
            )
            z.a(scope, lambda)
        }
        if (!items.isEmpty()) {
            z.a(scope, a.b)
            val size = items.size
            // size is read once and passed to e0 with a key factory and an item content, both
            // built over the same items list; mode reaches each item through c.
            val keyFactory = k(items, 5, b.X)
            val itemsContent: n = o4.t(c(items, itemContent, mode, 1), true, -632812321)
            (scope as j).e0(size, null, keyFactory, itemsContent)
        }
        // This section is added even when header is null and items is empty, so every invoke adds
        // at least this one entry.
        z.a(
            scope,
            o4.t(
                m(
                    title,
                    subtitle,
                    onConfirm,
                    onCancel,
                    mode,
                    3
                ),
                true,
                1153889520
            )
        )
    }
}
