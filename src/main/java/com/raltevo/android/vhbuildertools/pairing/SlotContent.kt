/*
 * Serves as a drawing body whose work is picked by kind and shared by three roles. The
 * nine-argument constructor always sets kind 2: it keeps a content lambda, seven values and the
 * changed flags, and the else branch replays them into that lambda's g call. The ten-argument
 * constructor keeps a column scope and the list parts. Its kind 1 wraps a kind 0 copy of itself
 * through o4.s and hands it to v9.n0.w. Its kind 0 passes an ItemListContent, built from the same
 * fields, to n0.k. Fields are typed Any? and cast back in each branch.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composablelambda.n
import com.raltevo.android.vhbuildertools.lambdas2.w
import com.raltevo.android.vhbuildertools.composables2.u0
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class SlotContent : Lambda<Unit>, Function2<k, Int, Unit> {
    // 0 and 1 come from the ten-argument constructor, and 2 is fixed by the nine-argument one. Any
    // other value also reaches the else branch.
    val kind: Int
    // column holds an n for kind 2 and a w for kinds 0 and 1. Each branch casts it to the type it
    // expects, so a mismatch throws ClassCastException.
    val column: Any?
    val header: Any?
    val items: Any?
    val itemBuilder: Any?
    val count: Int
    val title: Any?
    val subtitle: Any?
    val onConfirm: Any?
    val onCancel: Any?

    // Forwards the seven arguments and the changed flags to a composable lambda
    constructor(
        content: n,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        changed: Int
    ) : super(2) {
        this.kind = 2
        this.column = content
        // The seven arguments fill header, items, itemBuilder, title, subtitle, onConfirm and
        // onCancel in that order. The else branch passes them back in the same order, so each
        // position round-trips unchanged.
        this.header = first
        this.items = second
        this.itemBuilder = third
        this.title = fourth
        this.subtitle = fifth
        this.onConfirm = sixth
        this.onCancel = seventh
        // Here count carries the changed flags, and the else branch passes b.D(count) with bit 0
        // set; if b.D returned 6, the lambda would get 7. In kinds 0 and 1, count is the mode
        // given to ItemListContent.
        this.count = changed
    }

    constructor(
        column: w,
        header: com.raltevo.android.vhbuildertools.tj.a?,
        items: kotlin.collections.List<Any?>,
        itemBuilder: Function1<Any?, Unit>,
        count: Int,
        title: String?,
        subtitle: String?,
        onConfirm: Function0<Unit>,
        onCancel: Function0<Unit>,
        kind: Int
    ) : super(2) {
        // kind is taken as given. This constructor stores a w in column, which only kinds 0 and 1
        // cast correctly, so callers pass 0 or 1.
        this.kind = kind
        this.column = column
        this.header = header
        this.items = items
        this.itemBuilder = itemBuilder
        this.count = count
        this.title = title
        this.subtitle = subtitle
        this.onConfirm = onConfirm
        this.onCancel = onCancel
    }

    override fun invoke(composer: k, changed: Int) {
        when (this.kind) {
            0 -> {
                // With the 0xb mask, changed 2 or 6 may end early if C() also returns true. Values
                // like 0, 3 or 10 always draw.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // The first argument is built from the column scope through w.a and then
                // androidx.compose.foundation.layout.a.m with u0.i. The list itself goes in as an
                // ItemListContent holding every stored field.
                n0.k(
                    androidx.compose.foundation.layout.a.m(w.a(this.column as w), u0.i, 0.0F, 2),
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    ItemListContent(
                        this.header as com.raltevo.android.vhbuildertools.tj.a?,
                        this.items as kotlin.collections.List<Any?>,
                        this.itemBuilder as Function1<Any?, Unit>,
                        this.count,
                        this.title as String?,
                        this.subtitle as String?,
                        this.onConfirm as Function0<Unit>,
                        this.onCancel as Function0<Unit>
                    ),
                    composer,
                    0,
                    254
                )
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                // A fresh kind 0 SlotContent with the same fields is built on every pass and
                // wrapped by o4.s with -364334588. The kind 0 branch therefore runs inside
                // whatever v9.n0.w draws with s.f.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    s.f,
                    o4.s(
                        composer,
                        -364334588,
                        SlotContent(
                            this.column as w,
                            this.header as com.raltevo.android.vhbuildertools.tj.a?,
                            this.items as kotlin.collections.List<Any?>,
                            this.itemBuilder as Function1<Any?, Unit>,
                            this.count,
                            this.title as String?,
                            this.subtitle as String?,
                            this.onConfirm as Function0<Unit>,
                            this.onCancel as Function0<Unit>,
                            0
                        )
                    ),
                    composer,
                    54
                )
            }
            else -> {
                (this.column as n).g(
                    this.header,
                    this.items,
                    this.itemBuilder,
                    this.title,
                    this.subtitle,
                    this.onConfirm,
                    this.onCancel,
                    composer,
                    com.raltevo.android.vhbuildertools.nb.b.D(this.count) or 1
                )
            }
        }
    }
}
