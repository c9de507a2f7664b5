package com.raltevo.android.vhbuildertools.ki

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import it.nornevel.tag.R

/** The fixed composable pieces the ki headers draw. */
object b {
    /**
     * The label of the logo header's devices badge (LogoHeaderContent): the devices text 4 dp
     * after the badge's icon, as lambdas4.SwitchLambda's kind 18 draws it.
     */
    @JvmField val b = content { Text(stringResource(R.string.home_devices), Modifier.padding(start = 4.dp)) }

    /** As compiled callers hold a composable: a (Composer, Int) -> Unit. */
    @Suppress("UNCHECKED_CAST")
    private fun content(content: @Composable () -> Unit) = content as Function2<Composer, Int, Unit>
}
