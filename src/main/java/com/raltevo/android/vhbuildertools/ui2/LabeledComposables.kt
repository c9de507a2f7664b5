package com.raltevo.android.vhbuildertools.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.settingsactions.restartGroup

/*
 * The two composables ComposableLambda restarts, under the names its call gives them: the release
 * build's merged config2.ComposeHelpers.labeledButton (ComposableLambda imports this holder under
 * that name) and pairing.Components.labeledRow. Each takes a flag, a title and a click, and its
 * restart block is ComposableLambda with the variant that names it.
 */
object LabeledComposables {
    /** A button labelled [title] that runs [content] when tapped, drawn only while [visible]. */
    fun labeledButton(visible: Boolean, title: String, content: () -> Unit, composer: Composer, changed: Int) =
        restartGroup(composer, "labeledButton".hashCode(), ComposableLambda(changed, 0, title, content, visible)) {
            if (visible) Button(onClick = content) { Text(title) }
        }
}

/** A row showing [title] that runs [content] when tapped, drawn only while [visible]. */
fun Components.Companion.labeledRow(visible: Boolean, title: String, content: () -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, "labeledRow".hashCode(), ComposableLambda(changed, 1, title, content, visible)) {
        if (visible) Row(Modifier.fillMaxWidth().clickable(onClick = content)) { Text(title) }
    }
