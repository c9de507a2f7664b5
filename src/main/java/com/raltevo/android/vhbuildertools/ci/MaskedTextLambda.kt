/*
 * Renders a text value in four variants. Variant 0 draws it with e4.b, and variant 2 either hands
 * it to GlaMasker or draws it with e4.b. Variants 1 and 3 wrap a new instance of variant 0 or
 * variant 2 in an o4.s block and pass that block to oi.h.a_3.c. The new instance copies text,
 * enabled and changedFlags, so the outer and inner objects render from the same values.
 */
package com.raltevo.android.vhbuildertools.ci

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.tools.GlaMaskerKt
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.composables2.y
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class MaskedTextLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val text: String?
    @JvmField val enabled: Boolean
    @JvmField val changedFlags: Int

    constructor(text: String?, enabled: Boolean, changedFlags: Int, variant: Int) : super(2) {
        this.variant = variant
        this.text = text
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    // Fills the same fields as the first constructor with text and enabled in swapped parameter
    // order; only the order callers pass them in differs.
    constructor(enabled: Boolean, text: String?, changedFlags: Int, variant: Int) : super(2) {
        this.variant = variant
        this.enabled = enabled
        this.text = text
        this.changedFlags = changedFlags
    }

    fun renderText(kVar: k, i: Int) {
        when (variant) {
            0 -> {
                // Every variant starts with this check: i = 2 gives 2 under the mask 11, so if C()
                // is true, O() is called and nothing else runs; i = 3 gives 3 and rendering goes
                // ahead.
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                // enabled picks d0.P over d0.M. The flag word passed is (changedFlags shr 3) and
                // 14, so changedFlags = 48 gives 6.
                e4.b(text, null, 0L, 0L, null, if (enabled) d0.P else d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, kVar, (changedFlags shr 3) and 14, 0, 131038)
            }
            1 -> {
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                com.raltevo.android.vhbuildertools.oi.h.a_3.c(o4.s(kVar, -1713675241, MaskedTextLambda(text, enabled, changedFlags, 0)), kVar, 6)
            }
            2 -> {
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                // The enabled branch hands the text to GlaMasker through a y block; the other
                // draws it with d0.N, not the d0.M used by variant 0. Each branch opens U with its
                // own key and closes it with u(false).
                if (enabled) {
                    val composer = kVar as p
                    composer.U(673983371)
                    GlaMaskerKt.GlaMasker(null, false, o4.s(composer, 1231729975, y(text, changedFlags, 11)), composer, 384, 3)
                    composer.u(false)
                } else {
                    val composer = kVar as p
                    composer.U(673983661)
                    e4.b(text, null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, ((changedFlags shr 3) and 14) or 196608, 0, 131038)
                    composer.u(false)
                }
            }
            else -> {
                if ((i and 11) == 2) {
                    val composer = kVar as p
                    if (composer.C()) {
                        composer.O()
                        return
                    }
                }
                com.raltevo.android.vhbuildertools.oi.h.a_3.c(o4.s(kVar, -558187084, MaskedTextLambda(enabled, text, changedFlags, 2)), kVar, 6)
            }
        }
    }

    // All arms make the same call; renderText does the choosing.
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (variant) {
            0 -> renderText(obj as k, (obj2 as Number).toInt())
            1 -> renderText(obj as k, (obj2 as Number).toInt())
            2 -> renderText(obj as k, (obj2 as Number).toInt())
            else -> renderText(obj as k, (obj2 as Number).toInt())
        }
        return Unit
    }
}
