package com.raltevo.android.vhbuildertools.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.layout.SpacerDirection

/** A gap of [size] along [direction]: between the OTP cells of a row, for one. */
@Composable
fun DirectionalSpacer(direction: SpacerDirection, size: Dp) {
    Spacer(if (direction == SpacerDirection.Horizontal) Modifier.width(size) else Modifier.height(size))
}
