/*
 * Passes labelValue to e4.b as text, with fontWeight d0.N.
 */
package com.raltevo.android.vhbuildertools.providers2

import com.raltevo.android.vhbuildertools.i2.*
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4

@Composable
fun FloatLabelContent(labelValue: Float) {
    // toInt truncates toward zero, so 3.7 gives "3" and -2.5 gives "-2".
    e4.b(
        text = labelValue.toInt().toString(),
        fontWeight = d0.N
    )
}
