package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.tagpairing.ConditionalActionContent
import com.raltevo.android.vhbuildertools.tagpairing.PairingContentColumn
import it.nornevel.tag.R

/** The tag setup's screen and its pieces, called as compiled code calls them. */
object PairingScreens {

    @JvmStatic fun stringResource(id: Int, composer: Composer): String = ComposeUtils.stringRes(id, composer)

    /** The confirm button, enabled once a tag is [selected]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pairingActionButton(selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Button(onClick, Modifier.fillMaxWidth().padding(16.dp), enabled = selected) {
                Text(androidx.compose.ui.res.stringResource(R.string.tag_pairing_confirm))
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The list of the tags found nearby: [topBar] above; the list (PairingContentColumn) headed by
     * the title and the help on the serial number, then [tags] (while [searching], the search's
     * progress instead), closed by the row searching again ([onSearchAgain]); [bottom] under it;
     * the confirm button at the bottom, enabled once a tag is [chosen] and no pairing [pairing] runs.
     * [userCf] and [userTelephone] go with the help's analytics event.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tagPairingScreen(
        chosen: Boolean, searching: Boolean, pairing: Boolean, tags: (LazyListScope) -> Unit, onConfirm: () -> Unit,
        onSearchAgain: () -> Unit, topBar: (Composer, Int) -> Unit, bottom: (Composer, Int) -> Unit,
        userCf: String, userTelephone: String, composer: Composer, changed: Int
    ) {
        val body: @Composable () -> Unit = {
            val offset = remember { mutableStateOf(Dp(0f)) }
            val height = remember { mutableStateOf(Dp(0f)) }
            val helpShown = remember { mutableStateOf(false) }
            val help = painterResource(R.drawable.ic_arrow_drop_down)
            Scaffold(
                topBar = { topBar(currentComposer, 0) },
                bottomBar = { ConditionalActionContent(chosen && !pairing, onConfirm, 0, 1)(currentComposer, 0) }
            ) { padding ->
                PairingContentColumn(offset, height, helpShown, help, userCf, userTelephone, searching, tags, onSearchAgain, bottom, 0)(padding, currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
