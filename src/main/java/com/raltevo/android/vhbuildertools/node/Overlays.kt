package com.raltevo.android.vhbuildertools.node

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import it.nornevel.tag.R

/** The pairing screen's popups, called as compiled code calls them. */
object Overlays {
    /**
     * Where the serial number stands on the tag: an example serial with the arrow pointing at it,
     * [offsetY] pixels down; dismissed by [onDismiss].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun positionedPopup(offsetY: Int, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Popup(offset = IntOffset(0, offsetY), onDismissRequest = onDismiss) {
                Column(Modifier.background(Color.White).padding(12.dp)) {
                    Image(painterResource(R.drawable.ic_red_arrow), null)
                    Text(stringResource(R.string.tag_pairing_list_serial_example))
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
