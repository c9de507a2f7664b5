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
import com.raltevo.android.vhbuildertools.components.LambdaFactory
import it.nornevel.tag.R

/**
 * The tag list's fixed pieces (its composable singletons): the title and the description in the
 * two boxes heading the list, and the item shown while the search runs.
 */
object PairingStaticContent {
    private val title: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_pairing_list_title), Modifier.padding(12.dp), fontWeight = FontWeight.Bold)
    }
    private val description: @Composable () -> Unit = {
        Text(stringResource(R.string.tag_pairing_list_description), Modifier.padding(12.dp))
    }
    private val loading: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    @JvmField val firstRowContent = LambdaFactory.composableLambdaInstance(title, false, 1549043405)
    @JvmField val secondRowContent = LambdaFactory.composableLambdaInstance(description, false, -1004861587)
    @JvmField val loadingItemContent = LambdaFactory.composableLambdaInstance(loading, false, 1216436830)
}
