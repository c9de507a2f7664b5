/*
 * Compose UI's Constraints helpers under the shrunk class a measure lambda calls them on: a size
 * kept inside the packed constraints' bounds.
 */
package com.raltevo.android.vhbuildertools.v1

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

object ParcelReader {
    fun constrainWidth(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    fun constrainHeight(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}
