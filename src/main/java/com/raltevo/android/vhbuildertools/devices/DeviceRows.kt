package com.raltevo.android.vhbuildertools.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.raltevo.android.vhbuildertools.tags.CustomActionType2

/** The tag rows of the device lists (ki.ToolbarContent's list kind draws one per tag). */
object DeviceRows {
    /**
     * A tag's name above its serial number, as pairing.ButtonGroupContent draws them; tapping the
     * row hands the tag to [onSelect] when there is one (bit 2 of [defaults] asks for none).
     */
    fun deviceRow(modifier: Modifier, device: CustomActionType2, onSelect: ((CustomActionType2) -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        val select = if (defaults and 4 != 0) null else onSelect
        val body: @Composable () -> Unit = {
            Column(if (select != null) modifier.clickable { select(device) } else modifier) {
                Text(device.name, fontWeight = FontWeight.Bold)
                Text(device.serialNumber)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
