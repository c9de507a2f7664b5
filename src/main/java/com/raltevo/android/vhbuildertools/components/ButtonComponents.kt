package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app's two button faces around a label the caller draws (ButtonGroupContent's primary and
 * secondary labels): the primary filled with the theme's primary colour, the secondary outlined.
 * Called as compiled code calls them, with the composer; the click stays with the caller.
 */
object ButtonComponents {
    @JvmStatic
    fun PrimaryButton(content: Function2<*, *, *>, composer: Composer, changed: Int) = face(true, content, composer)

    @JvmStatic
    fun SecondaryButton(content: Function2<*, *, *>, composer: Composer, changed: Int) = face(false, content, composer)

    @Suppress("UNCHECKED_CAST")
    private fun face(primary: Boolean, content: Function2<*, *, *>, composer: Composer) {
        val body: @Composable () -> Unit = {
            val colors = MaterialTheme.colorScheme
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = if (primary) colors.primary else colors.surface,
                border = if (primary) null else BorderStroke(1.dp, colors.primary)
            ) {
                Box(Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) { (content as @Composable () -> Unit)() }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
