/*
 * Compose UI's TextUnit read from its packed long, under the name the release build gave the holder of
 * those reads (p2.UnitPacking): the unit type bits and the float value. TextUnit's constructor from a
 * packed value and its rawType are Kotlin-internal in the served ui-unit, reached with the compiler's
 * visibility suppression (as node/SentinelNode.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.p2

import androidx.compose.ui.unit.TextUnit

object UnitPacking {
    /** The unit type of a packed text unit (TextUnit.rawType), as BatteryOnboardingComposables.packUnit takes it. */
    @JvmStatic fun unitType(packed: Long): Long = TextUnit(packed).rawType

    /** The value of a packed text unit, in its unit. */
    @JvmStatic fun unitValue(packed: Long): Float = TextUnit(packed).value
}
