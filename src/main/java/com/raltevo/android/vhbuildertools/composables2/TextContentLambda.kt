/*
 * Draws text in one of several forms picked by variant, or saves a WebView's state, as a
 * two-argument function object. invoke sends variant 1 to the state-saving branch and every other
 * variant to renderContent, with the first argument as the o0.k composer and the second as a
 * Number of change flags. Several variants wrap a new TextContentLambda for the same text in o4.s
 * and hand it on: 3 wraps 2, 5 wraps 4, 8 wraps 7, and 9 puts 8 inside its column, so 9 ends up
 * showing 7's title and subtitle.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.i2.*
import android.os.Bundle
import android.webkit.WebView
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.h1
import it.nornevel.tag.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*
import com.raltevo.android.vhbuildertools.g1.b
import com.raltevo.android.vhbuildertools.webview.BundleState
import com.raltevo.android.vhbuildertools.widgets.ComposeWidgets

class TextContentLambda(
    @JvmField val text: String?,
    @JvmField val variant: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * alignment, indent and modifier are used by variants 7 and 9 and by the else branch. A null
     * text reaches e4.b unchanged in variants 0 and 2, is skipped in 3, throws
     * NullPointerException through !! in 4 and 6, and becomes an empty string in the else branch.
     */
    fun renderContent(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
        val alignment = com.raltevo.android.vhbuildertools.uo.c.W
        val indent = 0
        val modifier = com.raltevo.android.vhbuildertools.a1.j.b

        when (variant) {
            0 -> {
                // Worked numbers: changed = 2 or 6 masks with 0xb to 2, so C() is asked and, when
                // it returns true, O() runs and nothing is drawn; changed = 3 masks to 3 and
                // drawing goes ahead. Every branch below repeats this check.
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // Only variant 0 passes g1.s.b as the third argument, alongside i2.d0.P; variant 2
                // passes 0L there, together with d0.M.
                e4.b(
                    text, null, com.raltevo.android.vhbuildertools.g1.s.b, 0L, null,
                    com.raltevo.android.vhbuildertools.i2.d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 196992, 0, 131034
                )
            }
            2 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                e4.b(
                    text, null, 0L, 0L, null, com.raltevo.android.vhbuildertools.i2.d0.M, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // With a null text this branch makes no call after the check, so the wrapped
                // variant 2 never receives null.
                if (text != null) {
                    com.raltevo.android.vhbuildertools.oi.h.a_3.b(
                        o4.s(composer, 1228943579, TextContentLambda(text, 2)), composer, 6
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // Locale.ROOT keeps the result the same whatever the device locale; for example
                // "done" becomes "DONE". A null text throws NullPointerException here.
                val uppercase = text!!.uppercase(Locale.ROOT)
                e4.b(
                    uppercase, null, 0L, 0L, null, com.raltevo.android.vhbuildertools.i2.d0.P, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // The original text is passed on unchanged; the uppercasing happens in variant 4.
                com.raltevo.android.vhbuildertools.oi.h.a_3.b(
                    o4.s(composer, -2025466781, TextContentLambda(text, 4)), composer, 6
                )
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // listHeader gets 0 as its first argument, and the text, which must not be null
                // here.
                ComposeWidgets.listHeader(0, composer, text!!)
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // The title comes from C1 with the card title resource and takes nothing from
                // text; text only reaches the subtitle, as the single element of the argument
                // array given to D1.
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.C1(R.string.bodyguard_requested_card_title, composer),
                    null, 0L, 0L, null, com.raltevo.android.vhbuildertools.i2.d0.P, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
                // Dimens.itemSpacing is the only non-zero value in subtitleModifier, and only the
                // subtitle call gets it, so the title keeps e4.b's null modifier.
                val subtitleModifier = androidx.compose.foundation.layout.a.o(
                    modifier, 0.0f, Dimens.itemSpacing, 0.0f, 0.0f, 13
                )
                e4.b(
                    com.raltevo.android.vhbuildertools.jo.d.D1(
                        R.string.bodyguard_requested_card_subtitle, arrayOf<Any?>(text), composer
                    ),
                    subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 48, 0, 131068
                )
            }
            8 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // Unlike variants 3 and 5, this one calls c rather than b on oi.h.a_3.
                com.raltevo.android.vhbuildertools.oi.h.a_3.c(
                    o4.s(composer, -1694040638, TextContentLambda(text, 7)), composer, 6
                )
            }
            9 -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // Row with a check icon followed by a column holding the card texts.
                val rowModifier = androidx.compose.foundation.layout.a.l(
                    modifier, Dimens.horizontalPadding, Dimens.verticalPadding
                )
                // The row and the column inside it share this one composer object, so every call
                // below runs on rowComposer in the order written.
                val rowComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                rowComposer.U(693286680)
                val rowMeasurePolicy = h1.a(
                    com.raltevo.android.vhbuildertools.y.k.a,
                    com.raltevo.android.vhbuildertools.uo.c.T,
                    rowComposer
                )
                rowComposer.U(-1323940314)
                // rowKeyHash is read before the node calls, so the later comparison with E() uses
                // the value from this point.
                val rowKeyHash = rowComposer.P
                val rowLocals = rowComposer.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
                // Stored once and reused for the column's check further down; both checks call
                // ln.n0.D() and throw NullPointerException when a_3 is not an o0.d.
                val hasApplier = rowComposer.a_3 is com.raltevo.android.vhbuildertools.o0.d
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                rowComposer.X()
                if (rowComposer.O) rowComposer.n(nodeFactory) else rowComposer.i0()
                val setMeasurePolicy = com.raltevo.android.vhbuildertools.v1.h.f
                // setMeasurePolicy and setLocals are kept in locals so that the column below
                // passes the same setters with its own policy and locals.
                com.raltevo.android.vhbuildertools.k9.a.W0(rowComposer, rowMeasurePolicy, setMeasurePolicy)
                val setLocals = com.raltevo.android.vhbuildertools.v1.h.e
                com.raltevo.android.vhbuildertools.k9.a.W0(rowComposer, rowLocals, setLocals)
                val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                if (rowComposer.O || rowComposer.E() != rowKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(rowComposer, rowContent, rowComposer, indent, 2058660585)
                // o4.U supplies the ic_check_done drawable, and this call runs before the column
                // is started below.
                androidx.compose.foundation.a.d(
                    o4.U(R.drawable.ic_check_done, rowComposer), null, null,
                    null, rowComposer, 48, 124
                )
                val columnModifier = androidx.compose.foundation.layout.a.o(
                    modifier, Dimens.itemSpacing, 0.0f, 0.0f, 0.0f, 14
                )
                // The column repeats the row's steps with y.v.a, y.k.c and the shared alignment in
                // place of h1.a, y.k.a and uo.c.T; columnModifier gives it Dimens.itemSpacing as
                // its first float.
                rowComposer.U(-483455358)
                val columnMeasurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    alignment,
                    rowComposer
                )
                rowComposer.U(-1323940314)
                val columnKeyHash = rowComposer.P
                val columnLocals = rowComposer.o()
                val columnContent = androidx.compose.ui.layout.a.l(columnModifier)
                if (!hasApplier) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                rowComposer.X()
                if (rowComposer.O) rowComposer.n(nodeFactory) else rowComposer.i0()
                com.raltevo.android.vhbuildertools.k9.a.W0(rowComposer, columnMeasurePolicy, setMeasurePolicy)
                com.raltevo.android.vhbuildertools.k9.a.W0(rowComposer, columnLocals, setLocals)
                if (rowComposer.O || rowComposer.E() != columnKeyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(columnKeyHash, rowComposer, columnKeyHash, setKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(rowComposer, columnContent, rowComposer, indent, 2058660585)
                // The column's content is variant 8 of this class for the same text, wrapped by
                // o4.s with a fixed number, and oi.d.a_3 is passed as the first argument.
                com.raltevo.android.vhbuildertools.v9.n0.w(
                    com.raltevo.android.vhbuildertools.oi.d.a_3,
                    o4.s(rowComposer, 55004519, TextContentLambda(text, 8)), rowComposer, 54
                )
                // The false, true, false, false sequence runs twice, once for each layout set up
                // above, with the inner column's run first; ContextContentLambda uses a single run
                // after its one column.
                rowComposer.u(false)
                rowComposer.u(true)
                rowComposer.u(false)
                rowComposer.u(false)
                rowComposer.u(false)
                rowComposer.u(true)
                rowComposer.u(false)
                rowComposer.u(false)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val skipComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                    if (skipComposer.C()) {
                        skipComposer.O()
                        return
                    }
                }
                // Vertically scrollable column showing the text.
                val scrollModifier = androidx.compose.foundation.a.n(
                    modifier,
                    androidx.compose.foundation.a.l(composer)
                )
                val columnComposer = composer as com.raltevo.android.vhbuildertools.o0.p
                columnComposer.U(-483455358)
                val columnMeasurePolicy = com.raltevo.android.vhbuildertools.y.v.a(
                    com.raltevo.android.vhbuildertools.y.k.c,
                    alignment,
                    columnComposer
                )
                columnComposer.U(-1323940314)
                val keyHash = columnComposer.P
                val locals = columnComposer.o()
                val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
                val content = androidx.compose.ui.layout.a.l(scrollModifier)
                if (columnComposer.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                    com.raltevo.android.vhbuildertools.ln.n0.D()
                    throw NullPointerException()
                }
                columnComposer.X()
                if (columnComposer.O) columnComposer.n(nodeFactory) else columnComposer.i0()
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    columnComposer, columnMeasurePolicy, com.raltevo.android.vhbuildertools.v1.h.f
                )
                com.raltevo.android.vhbuildertools.k9.a.W0(
                    columnComposer, locals, com.raltevo.android.vhbuildertools.v1.h.e
                )
                val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
                if (columnComposer.O || columnComposer.E() != keyHash) {
                    com.raltevo.android.vhbuildertools.qn.f.s(keyHash, columnComposer, keyHash, setKeyHash)
                }
                com.raltevo.android.vhbuildertools.x8.a.e(columnComposer, content, columnComposer, indent, 2058660585)
                // A null text is shown as an empty string instead of reaching e4.b as null.
                e4.b(
                    text ?: "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, columnComposer, 0, 0, 131070
                )
                // qn.f.x receives the same false, true, false, false flags that the other layouts
                // pass to four separate u calls.
                com.raltevo.android.vhbuildertools.qn.f.x(columnComposer, false, true, false, false)
            }
        }
    }

    /**
     * Any variant other than 1 goes to renderContent, where p1 is the composer and p2 the flags;
     * for variant 1, p1 is ignored and p2 is the state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            1 -> {
                // Saves the WebView state into a bundle stored under [text].
                val state = p2 as BundleState
                val bundle = Bundle()
                // When value is null, saveState is skipped and the map still holds text mapped to
                // an empty Bundle; a value that is not a WebView throws ClassCastException.
                val value = state.loadState.value as WebView?
                if (value != null) {
                    value.saveState(bundle)
                }
                // The map's only key is text itself, which may be null.
                return mapOf(text to bundle)
            }
            else -> {
                renderContent(
                    p1 as com.raltevo.android.vhbuildertools.o0.k,
                    (p2 as Number).toInt()
                )
                return Unit
            }
        }
    }
}
