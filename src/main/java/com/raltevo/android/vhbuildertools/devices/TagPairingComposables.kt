package com.raltevo.android.vhbuildertools.devices

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import it.nornevel.tag.R

/**
 * The tag name dialog's texts (TagPairingDialogContent): its title, its subtitle and its field's
 * label, the `tag_alias_change_*` texts feedback2.ComposableScreenLambda's kinds 16, 18 and 20 draw
 * (the title bold, the others as body text).
 */
object TagPairingComposables {
    @JvmField val titleText = text { Text(stringResource(R.string.tag_alias_change_title), fontWeight = FontWeight.Bold) }
    @JvmField val descriptionText = text { Text(stringResource(R.string.tag_alias_change_subtitle)) }
    @JvmField val tagNameLabel = text { Text(stringResource(R.string.tag_alias_change_hint)) }

    /** As compiled callers hold a composable: a (Composer, Int) -> Unit. */
    @Suppress("UNCHECKED_CAST")
    private fun text(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>
}
