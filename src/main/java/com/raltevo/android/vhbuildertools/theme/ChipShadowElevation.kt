package com.raltevo.android.vhbuildertools.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The shadow under the search chip row (composables2.SearchChipRow). No file keeps the app's own
 * value: this is Material 3's resting elevation for an elevated chip (elevation level 1).
 */
val ChipShadowElevation: Dp = 1.dp
