/*
 * Draws one of two kinds of content, chosen by caseId. The fields onBack and title change type
 * with the case. For 0, onBack must be a Function0 and title a String. Otherwise, onBack must be a
 * List of tag entries and title a Function1 that is handed to each device row. flags feeds the
 * title text in case 0 and the row's last-but-one argument in the other case. In both cases the
 * changed argument is first widened into a dirty value, and the drawing code is skipped only when
 * a bit test and composer.C() both pass.
 */
package com.raltevo.android.vhbuildertools.ki

import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.devices.DeviceRows
import com.raltevo.android.vhbuildertools.v1.h
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambdas2.h1
import com.raltevo.android.vhbuildertools.lambdas2.s
import com.raltevo.android.vhbuildertools.composables2.u0
import com.raltevo.android.vhbuildertools.composables2.y
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable content: with [caseId] 0 it draws a row with a back arrow and a title,
 * otherwise it draws the list entry at the given index.
 */
class ToolbarContent(
    val onBack: Any?,
    val title: Any?,
    val flags: Int,
    val caseId: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, arg: Any?, composerArg: Any?, changedArg: Any?) {
        // j.b is the base modifier that every modifier chain in both cases starts from.
        val modifierCompanion = j.b
        when (caseId) {
            0 -> {
                val scope = receiver as s
                val composer = composerArg as p
                val changed = (changedArg as Number).toInt()
                // When changed has none of bits 1 to 3 (mask 0xe) set, dirty gains 4 if
                // composer.g(scope) returns true and 2 otherwise. For example, changed 128 with g
                // false gives 130.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!composer.g(scope)) 2 else 4) else changed
                // Mask 0x28b keeps bits 0, 1, 3, 7 and 9. Only a masked value of exactly 130, as
                // in the example above, together with composer.C() returning true leads to
                // composer.O() instead of building the row.
                if ((dirty and 0x28b) == 130 && composer.C()) {
                    composer.O()
                } else {
                    val centerStart = com.raltevo.android.vhbuildertools.uo.c.N
                    // The receiver must be an androidx.compose.foundation.layout.b here, or the
                    // cast throws ClassCastException.
                    val boxModifier = (scope as androidx.compose.foundation.layout.b).a(modifierCompanion, centerStart)
                    val verticalAlignment = com.raltevo.android.vhbuildertools.uo.c.U
                    val onBackAction = onBack as Function0<Unit>
                    val toolbarTitle = title as String
                    composer.U(693286680)
                    val measurePolicy = h1.a(com.raltevo.android.vhbuildertools.y.k.a, verticalAlignment, composer)
                    composer.U(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.o()
                    val nodeFactory = h.b
                    val content = androidx.compose.ui.layout.a.l(boxModifier)
                    // If composer.a_3 is not an o0.d, n0.D() runs and a NullPointerException ends
                    // the drawing.
                    if (composer.a_3 !is com.raltevo.android.vhbuildertools.o0.d) {
                        n0.D()
                        throw NullPointerException()
                    }
                    composer.X()
                    // composer.O picks between n(nodeFactory) and i0(), and the same flag is
                    // tested again in the key-hash check below.
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    com.raltevo.android.vhbuildertools.k9.a.W0(composer, measurePolicy, h.f)
                    com.raltevo.android.vhbuildertools.k9.a.W0(composer, localMap, h.e)
                    val setKeyHash = h.i
                    // The hash read from composer.P before the node step is passed to qn.f.s when
                    // composer.O holds or composer.E() no longer matches it.
                    if (composer.O || composer.E() != compositeKeyHash) {
                        com.raltevo.android.vhbuildertools.qn.f.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    com.raltevo.android.vhbuildertools.qn.f.t(0, content, n2(composer), composer, 2058660585)
                    // The back arrow's modifier takes padding values from u0.h and u0.e and is
                    // made clickable with onBackAction.
                    val backModifier = androidx.compose.foundation.a.k(
                        androidx.compose.foundation.layout.a.o(modifierCompanion, u0.h, 0.0f, u0.e, 0.0f, 10),
                        false, onBackAction, 7
                    )
                    androidx.compose.foundation.a.d(
                        o4.U(R.drawable.ic_arrow_left, composer), null, backModifier,
                        null, composer, 1572912, 56
                    )
                    // The title text and flags go into y, and oi.b.c is the same value
                    // LogoHeaderContent uses as its badge background.
                    com.raltevo.android.vhbuildertools.v9.n0.w(
                        com.raltevo.android.vhbuildertools.oi.b.c,
                        o4.s(composer, 1463502254, y(toolbarTitle, flags, 13)), composer, 54
                    )
                    // These four calls, with false, true, false, false, end the case-0 branch. The
                    // badge in LogoHeaderContent ends with the same sequence after the same two U
                    // keys.
                    composer.u(false)
                    composer.u(true)
                    composer.u(false)
                    composer.u(false)
                }
            }

            else -> {
                val itemScope = receiver as com.raltevo.android.vhbuildertools.z.c
                val index = (arg as Number).toInt()
                val composer = composerArg as p
                val changed = (changedArg as Number).toInt()
                // Unlike case 0, two slots are filled here. Bits 1 to 3 come from itemScope (4 or
                // 2), and bits 4 to 6 come from index (32 if composer.e(index) is true, else 16).
                // For example, changed 128 with both false yields 146.
                var dirty = if ((changed and 0xe) == 0) {
                    (if (!composer.g(itemScope)) 2 else 4) or changed
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // Mask 0x2db (731) adds bits 4 and 6 to the case-0 mask, so the index slot takes
                // part in the test. The 146 from the example above passes it.
                if ((dirty and 0x2db) == 146 && composer.C()) {
                    composer.O()
                } else {
                    // An index outside the list throws IndexOutOfBoundsException, and every entry
                    // must be a tag (CustomActionType2).
                    val item = (onBack as List<*>)[index] as com.raltevo.android.vhbuildertools.tags.CustomActionType2
                    // The row gets a padded modifier, the list entry and title as its callback.
                    // The last-but-one argument is 6 plus bits 13 to 15 of flags moved down to
                    // bits 7 to 9 (mask 0x380). For example, flags 0x4000 contributes 0x100,
                    // giving 262.
                    DeviceRows.deviceRow(
                        androidx.compose.foundation.layout.a.m(modifierCompanion, 0.0f, u0.e, 1), item,
                        title as Function1<Any?, Unit>, composer,
                        (dirty and 0xe and 0x70) or 6 or ((flags shr 6) and 0x380), 0
                    )
                }
            }
        }
    }
}
