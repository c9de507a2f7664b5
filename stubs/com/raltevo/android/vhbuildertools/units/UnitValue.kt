/* Compose UI's Dp boxed from a whole number of dp, as `lambda.DefaultValueFactory` builds the 0.dp elevation defaults. */
package com.raltevo.android.vhbuildertools.units

import androidx.compose.ui.unit.Dp

fun UnitValue(value: Int): Dp = Dp(value.toFloat())
