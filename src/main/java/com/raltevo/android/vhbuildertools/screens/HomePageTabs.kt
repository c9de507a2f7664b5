package com.raltevo.android.vhbuildertools.screens

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import it.nornevel.tag.R

/**
 * The home pager's tabs (HomeScreenContent draws them under its pages): the tag's page and the
 * rescue's, [selectedPage] marked; a tab tapped hands its page to [onSelect] (NavHostContentLambda,
 * which scrolls the pager there and reports the home page's view).
 */
fun HomePageTabs(modifier: Modifier, selectedPage: Int, onSelect: kotlin.jvm.functions.Function1<Any?, Unit>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        TabRow(selectedPage, modifier) {
            for ((page, label) in listOf(R.string.home_tab_tag, R.string.rescue_title).withIndex()) {
                Tab(selectedPage == page, { onSelect.invoke(page) }, text = { Text(stringResource(label)) })
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
