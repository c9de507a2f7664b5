package com.raltevo.android.vhbuildertools.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.nornevel.tag.R

/**
 * The row closing the tag list (variant 1): the tag not among those found, the user brings the
 * phone closer and searches again through [onClick]; [flags] are the list's changed flags.
 */
class ActionRowContent(val onClick: () -> Unit, val flags: Int, val variant: Int) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.tag_pairing_list_device_not_found_description))
                TextButton(onClick) { Text(stringResource(R.string.tag_pairing_list_device_not_found_button)) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
