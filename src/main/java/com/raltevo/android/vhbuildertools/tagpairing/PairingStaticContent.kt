package com.raltevo.android.vhbuildertools.tagpairing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nornevel.tag.R

/**
 * The tag list's fixed pieces (its composable singletons): the title and the description in the
 * two boxes heading the list, and the item shown while the search runs.
 */
object PairingStaticContent {
    @JvmField val firstRowContent: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_pairing_list_title), Modifier.padding(12.dp), fontWeight = FontWeight.Bold)
    }
    @JvmField val secondRowContent: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_pairing_list_description), Modifier.padding(12.dp))
    }
    @JvmField val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
