/*
 * Plain stand-in for the bit-offset table of Compose's older packed Constraints (the served ui-unit 1.7 packs
 * Constraints another way and has no such table): for each of the four focus values, the bit where the
 * minimum height starts. Focus 0 gives the width 16 bits, 1 gives 18, 2 gives 15, 3 gives 13; the width starts
 * at bit 2, so the height follows it.
 */
package com.raltevo.android.vhbuildertools.unit

object ConstraintsTable {
    @JvmField val minHeightOffsets = intArrayOf(18, 20, 17, 15)
}
