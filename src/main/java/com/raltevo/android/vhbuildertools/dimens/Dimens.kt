package com.raltevo.android.vhbuildertools.dimens

import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.Dimens as ScreenDimens

/** The login screens' padding, the screens' horizontal padding (composables2.Dimens). */
object Dimens {
    val ScreenPadding = ScreenDimens.horizontalPadding.dp
}

/** The lists' side padding (composables2.Dimens' item gap). */
object SpacingDimens {
    val mediumSpacing = ScreenDimens.itemSpacing.dp
}
