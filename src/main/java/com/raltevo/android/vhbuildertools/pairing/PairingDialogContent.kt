/*
 * Draws one of several dialog button contents, chosen by kind, and wires onPrimary and onSecondary
 * into it. Kinds 1, 2, 4 and 5, and any value the when does not list, hand both callbacks to a
 * function in d or d1 together with a flags value derived from changed. Kinds 0, 3, 6 and 7 draw
 * inline. They may stop early based on changedFlags, look up a string resource, reuse or rebuild a
 * PairingCallbacks click handler through the composer, and pass the text and handler to d.K. The
 * inline kinds differ only in the string and the PairingCallbacks kind they use.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.helpers.d
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.v1.d1
import it.nornevel.tag.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class PairingDialogContent(
    val changed: Int,
    val kind: Int,
    val onPrimary: Function0<Unit>,
    val onSecondary: Function0<Unit>
) : Lambda<Unit>(2), Function2<k, Int, Unit> {

    override fun invoke(composer: k, changedFlags: Int) {
        // This sentinel is compared by identity with what E() returns. A match forces a new
        // handler even if neither callback changed.
        val empty = com.raltevo.android.vhbuildertools.io.k.M
        val kind = this.kind
        val onPrimary = this.onPrimary
        val onSecondary = this.onSecondary
        // Bit 0 is forced on, so changed 6 becomes 7 and 7 stays 7. Only the delegated kinds use
        // this value, after b.D.
        val changedFinal = this.changed or 1
        when (kind) {
            0 -> {
                // Only a masked value of 2 can end the branch early: 2 or 6 qualify (6 and 0xb is
                // 2), while 3 or 10 always draw. Even then it stops only when C() returns true,
                // after calling O().
                if ((changedFlags and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val text = d.C1(R.string.pairing_go_to_home, composer)
                val composerImpl = composer as p
                // U(511388516) and u(false) bracket the handler lookup, so keep the g, E and g0
                // calls between them and in this order.
                composerImpl.U(511388516)
                // Rebuild the click callback only when one of the callbacks changed
                val callbacksChanged = composerImpl.g(onPrimary) or composerImpl.g(onSecondary)
                // The E() value is kept unless a g call returned true or the value is the
                // sentinel. Boolean or does not short-circuit, so both g calls run on every pass.
                var onClick = composerImpl.E()
                if (callbacksChanged || onClick === empty) {
                    // PairingCallbacks kind 0 runs onPrimary then onSecondary and sends no
                    // analytics.
                    onClick = PairingCallbacks(onPrimary, onSecondary, 0)
                    composerImpl.g0(onClick)
                }
                composerImpl.u(false)
                d.K(null, text, false, null, null, false, null, null, onClick as Function0<Unit>, composerImpl, 0, 253)
            }
            // The delegated kinds build no handler here; both callbacks pass straight through.
            1 -> d.c0(onPrimary, onSecondary, composer, b.D(changedFinal))
            2 -> d.f0(onPrimary, onSecondary, composer, b.D(changedFinal))
            3 -> {
                if ((changedFlags and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val text = d.C1(R.string.bodyguard_go_to_home, composer)
                val composerImpl = composer as p
                composerImpl.U(511388516)
                val callbacksChanged = composerImpl.g(onPrimary) or composerImpl.g(onSecondary)
                var onClick = composerImpl.E()
                if (callbacksChanged || onClick === empty) {
                    // Kind 3 maps to PairingCallbacks kind 2, which behaves like kind 0, so only
                    // the string differs from kind 0.
                    onClick = PairingCallbacks(onPrimary, onSecondary, 2)
                    composerImpl.g0(onClick)
                }
                composerImpl.u(false)
                d.K(null, text, false, null, null, false, null, null, onClick as Function0<Unit>, composerImpl, 0, 253)
            }
            4 -> d.f(onPrimary, onSecondary, composer, b.D(changedFinal))
            5 -> d.F(onPrimary, onSecondary, composer, b.D(changedFinal))
            6 -> {
                if ((changedFlags and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val text = d.C1(R.string.tag_pairing_error_dialog_turn_on_bt, composer)
                val composerImpl = composer as p
                composerImpl.U(511388516)
                val callbacksChanged = composerImpl.g(onPrimary) or composerImpl.g(onSecondary)
                var onClick = composerImpl.E()
                if (callbacksChanged || onClick === empty) {
                    // Kind 6 maps to PairingCallbacks kind 4, the only one that sends an analytics
                    // event before running the callbacks.
                    onClick = PairingCallbacks(onPrimary, onSecondary, 4)
                    composerImpl.g0(onClick)
                }
                composerImpl.u(false)
                d.K(null, text, false, null, null, false, null, null, onClick as Function0<Unit>, composerImpl, 0, 253)
            }
            7 -> {
                if ((changedFlags and 0xb) == 2) {
                    val composerImpl = composer as p
                    if (composerImpl.C()) {
                        composerImpl.O()
                        return
                    }
                }
                val text = d.C1(R.string.tag_pairing_error_dialog_turn_on_bt, composer)
                val composerImpl = composer as p
                composerImpl.U(511388516)
                val callbacksChanged = composerImpl.g(onPrimary) or composerImpl.g(onSecondary)
                var onClick = composerImpl.E()
                if (callbacksChanged || onClick === empty) {
                    // Kind 7 uses the same string as kind 6, but PairingCallbacks kind 5 falls to
                    // its else branch, so no analytics event is sent.
                    onClick = PairingCallbacks(onPrimary, onSecondary, 5)
                    composerImpl.g0(onClick)
                }
                composerImpl.u(false)
                d.K(null, text, false, null, null, false, null, null, onClick as Function0<Unit>, composerImpl, 0, 253)
            }
            else -> d1.J(onPrimary, onSecondary, composer, b.D(changedFinal))
        }
    }
}
