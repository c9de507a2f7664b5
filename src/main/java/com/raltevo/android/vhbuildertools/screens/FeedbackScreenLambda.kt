/*
 * Dispatches on kind among several composable bodies and one plain callback, all held in a single
 * Function3 class. Both constructors store up to three captured values in first, second and third,
 * and what each field holds depends on kind. invoke sends kind 0 to the feedback-form result
 * handler, kinds 1 and 2 to content, and any other kind to a body that shows the first entry of a
 * list with a selected flag. In content, kind 1 builds a column holding a row of n0.w content with
 * a clickable arrow icon, followed by a block driven by the visibility state. Every other kind
 * builds a row holding a two-entry column and an optional image.
 */
package com.raltevo.android.vhbuildertools.screens

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.Anomalies
import eu.obvavik.lsdk.sampleapp.network.model.feedback.Feedback
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Several compose lambdas merged into one class; [kind] selects which body runs.
 */
class FeedbackScreenLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    // Selects the body in invoke and content; the first constructor fixes it at 1, and the second
    // takes it from the caller.
    val kind: Int
    // first, second and third are untyped captures whose meaning depends on kind. Each body casts
    // them back, so a mismatched kind and argument set fails with ClassCastException when the
    // lambda is called.
    val third: Any?
    val second: Any?
    val first: Any?

    constructor(
        visible: com.raltevo.android.vhbuildertools.o0.h1<*>,
        anomalies: Anomalies,
        alpha: com.raltevo.android.vhbuildertools.o0.n3<*>
    ) : super(3) {
        // Kind 1 stores the visibility state in third, anomalies in second and the alpha state in
        // first, which are the slots the kind-1 branch of content casts them from.
        kind = 1
        third = visible
        second = anomalies
        first = alpha
    }

    // Arguments arrive as second, first, third, kind, not in field order. For example,
    // FeedbackSubmitLambda passes (model, feedback, state, 0), so second holds the HomeViewModel
    // and first the Feedback.
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) : super(3) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    // Emits the layout for kinds 1 and 2, using the composer and changed arguments passed on by
    // invoke. Kind 1 takes the first branch and every other kind the second, and both branches
    // first test the changed bits and may return without emitting anything.
    fun content(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        val horizontalAlignment = com.raltevo.android.vhbuildertools.uo.c.W
        val zero: Int = 0
        val modifier = com.raltevo.android.vhbuildertools.a1.j.b
        when (kind) {
            1 -> {
                // C() is consulted only when the bits selected by 0x51 equal exactly 16. For
                // changed = 16, 16 and 81 gives 16, so the check runs; changed = 17 gives 17, so
                // the body always runs. When C() is true, O() is called and nothing else is
                // emitted.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipping.C()) {
                        skipping.O()
                        return
                    }
                }
                // These casts match the kind-1 constructor's slots, so a kind-1 instance built
                // through the second constructor must pass the same types in the same slots.
                val visible = third as com.raltevo.android.vhbuildertools.o0.h1<*>
                val anomalies = second as Anomalies
                val alpha = first as com.raltevo.android.vhbuildertools.o0.n3<*>
                val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                // Column
                impl.U(-483455358)
                // The column's policy is built from y.k.c and the fixed horizontal alignment. The
                // same U(-1323940314), P, o(), X() sequence below repeats for the row and again in
                // the second branch, so the three copies must keep the same order.
                val columnPolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c, horizontalAlignment, impl
                )
                impl.U(-1323940314)
                val columnKey = impl.P
                val columnLocals = impl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val columnSkippable = androidx.compose.ui.layout.a.l(modifier)
                // Computed once and reused for the row; when a_3 is not an o0.d, ln.n0.D() is
                // called before continuing.
                val hasApplier = impl.a_3 is com.raltevo.android.vhbuildertools.o0.d
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                impl.X()
                // impl.O picks between n(nodeFactory) and i0(), and the same flag also forces the
                // key write at the check below.
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = com.raltevo.android.vhbuildertools.v1.h.f
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, columnPolicy, setMeasurePolicy)
                val setLocals = com.raltevo.android.vhbuildertools.v1.h.e
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, columnLocals, setLocals)
                val setKey = com.raltevo.android.vhbuildertools.v1.h.i
                // The key is written when impl.O is true or when the value from E() differs from
                // the P captured above, so an unchanged key skips the write.
                if (impl.O || impl.E() != columnKey) {
                    com.raltevo.android.vhbuildertools.qn.f.s(columnKey, impl, columnKey, setKey)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(impl, columnSkippable, impl, zero, 2058660585)
                val columnScope = com.raltevo.android.vhbuildertools.y.x.a
                // The row gets d.g applied to the base modifier plus the yh.u0 values i and h,
                // while the column keeps the bare modifier.
                val rowModifier = androidx.compose.foundation.layout.a.l(
                    androidx.compose.foundation.layout.d.g(modifier),
                    com.raltevo.android.vhbuildertools.yh.u0.i,
                    com.raltevo.android.vhbuildertools.yh.u0.h
                )
                val arrangement = com.raltevo.android.vhbuildertools.y.k.g
                // Row
                impl.U(693286680)
                val rowPolicy = com.raltevo.android.vhbuildertools.y.h1.a(
                    arrangement, com.raltevo.android.vhbuildertools.uo.c.T, impl
                )
                impl.U(-1323940314)
                val rowKey = impl.P
                val rowLocals = impl.o()
                val rowSkippable = androidx.compose.ui.layout.a.l(rowModifier)
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                impl.X()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, rowPolicy, setMeasurePolicy)
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, rowLocals, setLocals)
                if (impl.O || impl.E() != rowKey) {
                    com.raltevo.android.vhbuildertools.qn.f.s(rowKey, impl, rowKey, setKey)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(impl, rowSkippable, impl, zero, 2058660585)
                val tint = com.raltevo.android.vhbuildertools.oi.b.c
                // First child of the row: n0.w receives the tint, a lambda wrapped by o4.s around
                // dk.c(anomalies, 1), and flag 54.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    tint,
                    com.raltevo.android.vhbuildertools.v9.o4.s(
                        impl, 2003528734, com.raltevo.android.vhbuildertools.dk.c(anomalies, 1)
                    ),
                    impl,
                    54
                )
                // alpha.value must be a Number; it is read here, inside the row, and converted to
                // Float.
                val alphaValue = (alpha.value as Number).toFloat()
                // A zero alpha keeps the plain modifier. Any other value, for example 0.5, is
                // passed as the fourth value to a.m with mask 130815, so zero and non-zero alpha
                // produce different modifier chains.
                val iconModifier = if (alphaValue != 0.0f) {
                    androidx.compose.ui.graphics.a.m(modifier, 0.0f, 0.0f, 0.0f, alphaValue, null, false, 130815)
                } else {
                    modifier
                }
                // remembered click handler keyed on the visibility state
                impl.U(1157296644)
                // The handler is rebuilt by qn.f.e(visible, 6, impl) when g(visible) returns true
                // or when E() returns the io.k.M object by identity. Otherwise the value from E()
                // is reused, so an unchanged visible state keeps the same handler.
                val changedVisible = impl.g(visible)
                val remembered = impl.E()
                val onClick = if (changedVisible || remembered === com.raltevo.android.vhbuildertools.io.k.M) {
                    com.raltevo.android.vhbuildertools.qn.f.e(visible, 6, impl)
                } else {
                    remembered
                }
                // Runs right after the handler lookup that U(1157296644) started, before the
                // handler is used.
                impl.u(false)
                // The handler must be a Function0, since it is cast here to serve as the arrow
                // icon's click action.
                val clickableModifier = androidx.compose.foundation.a.k(iconModifier, false, onClick as Function0<*>, 7)
                // Draws the ic_arrow_top drawable, loaded through o4.U, with the clickable
                // modifier and the same tint as the row's first child.
                com.raltevo.android.vhbuildertools.i0.w.b(
                    com.raltevo.android.vhbuildertools.v9.o4.U(R.drawable.ic_arrow_top, impl),
                    null,
                    clickableModifier,
                    tint,
                    impl,
                    3120,
                    0
                )
                // Runs after the row's children; the identical call at the end of the branch runs
                // after the column's children, so the two calls follow the nesting order.
                com.raltevo.android.vhbuildertools.qn.f.x(impl, false, true, false, false)
                // Still inside the column, ln.n0.b receives the column scope, jo.d.b(visible) and
                // content from y.t1(anomalies, 8). It therefore depends on the same visible state
                // the arrow's click handler is keyed on.
                com.raltevo.android.vhbuildertools.ln.n0.b(
                    columnScope,
                    com.raltevo.android.vhbuildertools.jo.d.b(visible),
                    null,
                    null,
                    null,
                    null,
                    com.raltevo.android.vhbuildertools.v9.o4.s(
                        impl, -814759959, com.raltevo.android.vhbuildertools.y.t1(anomalies, 8)
                    ),
                    impl,
                    1572870,
                    30
                )
                com.raltevo.android.vhbuildertools.qn.f.x(impl, false, true, false, false)
            }
            else -> {
                // Same early-exit test on 0x51 and 16 as in the kind-1 branch.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipping.C()) {
                        skipping.O()
                        return
                    }
                }
                // The row's modifier applies a.l with yh.u0 values h and d, then d.d, then d.g,
                // innermost first.
                val rowModifier = androidx.compose.foundation.layout.d.g(
                    androidx.compose.foundation.layout.d.d(
                        androidx.compose.foundation.layout.a.l(
                            modifier,
                            com.raltevo.android.vhbuildertools.yh.u0.h,
                            com.raltevo.android.vhbuildertools.yh.u0.d
                        )
                    )
                )
                val verticalAlignment = com.raltevo.android.vhbuildertools.uo.c.U
                val arrangement = com.raltevo.android.vhbuildertools.y.k.g
                // onDismiss is only tested for null; it decides whether the image is drawn after
                // the column and is never called here.
                val onDismiss = second as Function1<*, *>?
                val action = first as com.raltevo.android.vhbuildertools.tj.a
                // third must be a k1.e. It is cast before onDismiss is checked, so a wrong type
                // fails even when no image would be drawn.
                val image = third as com.raltevo.android.vhbuildertools.k1.e
                val impl = composer as com.raltevo.android.vhbuildertools.o0.p
                // Row
                impl.U(693286680)
                val rowPolicy = com.raltevo.android.vhbuildertools.y.h1.a(arrangement, verticalAlignment, impl)
                impl.U(-1323940314)
                val rowKey = impl.P
                val rowLocals = impl.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val rowSkippable = androidx.compose.ui.layout.a.l(rowModifier)
                // Unlike kind 1, the row is the outer group here and the column is nested inside
                // it.
                val hasApplier = impl.a_3 is com.raltevo.android.vhbuildertools.o0.d
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                impl.X()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = com.raltevo.android.vhbuildertools.v1.h.f
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, rowPolicy, setMeasurePolicy)
                val setLocals = com.raltevo.android.vhbuildertools.v1.h.e
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, rowLocals, setLocals)
                val setKey = com.raltevo.android.vhbuildertools.v1.h.i
                if (impl.O || impl.E() != rowKey) {
                    com.raltevo.android.vhbuildertools.qn.f.s(rowKey, impl, rowKey, setKey)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(impl, rowSkippable, impl, zero, 2058660585)
                // Column
                impl.U(-483455358)
                val columnPolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c, horizontalAlignment, impl
                )
                impl.U(-1323940314)
                val columnKey = impl.P
                val columnLocals = impl.o()
                val columnSkippable = androidx.compose.ui.layout.a.l(modifier)
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                }
                impl.X()
                if (impl.O) {
                    impl.n(nodeFactory)
                } else {
                    impl.i0()
                }
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, columnPolicy, setMeasurePolicy)
                com.raltevo.android.vhbuildertools.k9.a.W0(impl, columnLocals, setLocals)
                if (impl.O || impl.E() != columnKey) {
                    com.raltevo.android.vhbuildertools.qn.f.s(columnKey, impl, columnKey, setKey)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(impl, columnSkippable, impl, zero, 2058660585)
                // Both of the column's children wrap fk.b built from the same action, with
                // selectors 1 and 3 and different first arguments, oi.b.c and oi.d.a_3.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.b.c,
                    com.raltevo.android.vhbuildertools.v9.o4.s(
                        impl, -1286617603, com.raltevo.android.vhbuildertools.fk.b(action, 1)
                    ),
                    impl,
                    54
                )
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.d.a_3,
                    com.raltevo.android.vhbuildertools.v9.o4.s(
                        impl, 83708198, com.raltevo.android.vhbuildertools.fk.b(action, 3)
                    ),
                    impl,
                    54
                )
                // These four calls run after the column's two children and before the optional
                // image.
                impl.u(false)
                impl.u(true)
                impl.u(false)
                impl.u(false)
                if (onDismiss != null) {
                    // The image is passed with its own a_3 value as the second argument and flags
                    // 0 and 124.
                    androidx.compose.foundation.a.d(image, image.a_3, null, null, impl, 0, 124)
                }
                com.raltevo.android.vhbuildertools.qn.f.x(impl, false, true, false, false)
            }
        }
    }

    // Routes by kind. Kind 0 handles the feedback form result in p1 to p3, kinds 1 and 2 hand p2
    // and p3 to content, and every other kind renders the options entry directly.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a Number, p2 a nullable String and p3 a Boolean. With kind 0, third,
                // second and first hold the state, the HomeViewModel and the Feedback, as set
                // through the second constructor.
                val star = (p1 as Number).toInt()
                val comment = p2 as String?
                val isAnonymous = p3 as Boolean
                // -1 means the form was dismissed without a rating
                if (star == -1) {
                    // A star of -1 logs only the formDismiss event. Any other value, for example
                    // 4, logs formSubmitted with form_grading_value "4", and in both cases the
                    // code below still runs.
                    com.raltevo.android.vhbuildertools.vh.b.b(com.raltevo.android.vhbuildertools.vg.c("event_name", mapOf("form_event" to "formDismiss").toMap()))
                } else {
                    com.raltevo.android.vhbuildertools.vh.b.b(com.raltevo.android.vhbuildertools.vg.c("event_name", mapOf(
                        "form_event" to "formSubmitted",
                        "form_grading_value" to star.toString()
                    ).toMap()))
                }
                (third as com.raltevo.android.vhbuildertools.o0.h1<Any?>).setValue(isAnonymous)
                // The anonymity flag is already stored in the state before this call. A null
                // comment becomes an empty string, and the star, including -1, goes to ql.b0
                // unchanged along with the feedback id.
                val viewModel = second as HomeViewModel
                com.raltevo.android.vhbuildertools.e6.f.J0(com.raltevo.android.vhbuildertools.yb.g.Z(viewModel), null, null, com.raltevo.android.vhbuildertools.ql.b0(viewModel, (first as Feedback).feedbackId, comment ?: "", star, null), 3)
            }
            1, 2 -> {
                // p1 is ignored for these kinds; p2 must be the composer and p3 a Number holding
                // the changed bits.
                content(p2 as com.raltevo.android.vhbuildertools.o0.k, (p3 as Number).toInt())
            }
            else -> {
                // This body tests the same 0x51 mask inline instead of calling content. It then
                // emits n0.w with ol.a.b and e6.f.v with yh.u0.a before the options entry.
                val composer = p2 as com.raltevo.android.vhbuildertools.o0.k
                if (((p3 as Number).toInt() and 0x51) == 16 &&
                    (composer as com.raltevo.android.vhbuildertools.o0.p).C()
                ) {
                    (composer as com.raltevo.android.vhbuildertools.o0.p).O()
                } else {
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.oi.d.a_3,
                        com.raltevo.android.vhbuildertools.ol.a.b,
                        composer,
                        54
                    )
                    com.raltevo.android.vhbuildertools.e6.f.v(com.raltevo.android.vhbuildertools.yh.u0.a, composer, 6)
                    // second must be a non-empty list whose first entry is a String, since first()
                    // throws on an empty list. The entry counts as selected only when first equals
                    // it, so a null first leaves it unselected, and third must be a Function1.
                    val options = second as List<*>
                    com.raltevo.android.vhbuildertools.k9.a.L(
                        options.first() as String,
                        first as String? == options.first(),
                        false,
                        third as Function1<*, *>,
                        composer,
                        0,
                        4
                    )
                }
            }
        }
    }
}
