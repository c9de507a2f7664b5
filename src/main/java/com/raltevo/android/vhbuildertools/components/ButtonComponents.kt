package com.raltevo.android.vhbuildertools.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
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
    // home (invite section): the card the section is drawn in, the button with an icon before its label.

    /** A card holding [content] (theme.InviteFriendSection's title, subtitle and button) one under the other. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun container(content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Card(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) { (content as @Composable () -> Unit)() }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A button filled with [color] showing [icon] before [label], running [onClick]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun iconLabel(modifier: Modifier, label: String, icon: ImageVector, color: Long, enabled: Boolean, onClick: () -> Unit, composer: Composer) {
        val body: @Composable () -> Unit = {
            Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong()))) {
                Icon(icon, null)
                Spacer(Modifier.width(8.dp))
                Text(label)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // home (anomaly details): the card above as the composable the details call with a content lambda.

    /** The card of [container] around [content] (anomalies.AnomalyDetailsContent's phone number). */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun Container(content: @Composable () -> Unit) = container(content as Function2<*, *, *>, currentComposer, 0)
}
