package com.raltevo.android.vhbuildertools.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import it.nornevel.tag.R

/** The login screens' fixed contents, which LoginScreenContent draws: [b] the login screen's title. */
object a {
    private val title: @Composable () -> Unit = { Text(stringResource(R.string.login_travel_connected)) }

    @Suppress("UNCHECKED_CAST")
    @JvmField val b = title as Function2<Composer, Int, Unit>
}
