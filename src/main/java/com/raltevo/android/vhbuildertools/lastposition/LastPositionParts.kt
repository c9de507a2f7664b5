package com.raltevo.android.vhbuildertools.lastposition

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

/*
 * The parts of the last position's card that the release build merged into other holders
 * (ComposeHelpers.InfoItem, the CoroutineLauncher spacers, the icon label), as TagLastPositionUi
 * calls them.
 */

/**
 * An icon beside a bold title and its description. [whiteSpaceFixRequired] keeps the description
 * on its words' own lines (an address's spaces do not break it into a column of fragments).
 */
@Composable
fun ComposeHelpers.InfoItem(title: String, description: String, image: Painter, whiteSpaceFixRequired: Boolean = false) {
    Row {
        Image(image, null, Modifier.size(24.dp))
        Column(Modifier.padding(start = Dimens.textPadding.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(if (whiteSpaceFixRequired) description.replace(Regex("\\s+"), " ").trim() else description)
        }
    }
}

/** The gap above a link. */
@Composable
fun CoroutineLauncher.LinkSpacer(dimens: Dimens.Companion) = Spacer(Modifier.height(dimens.spacing.dp))

/** The gap before the next item. */
@Composable
fun CoroutineLauncher.SectionSpacer(dimens: Dimens.Companion) = Spacer(Modifier.height(dimens.itemSpacing.dp))

/** A link: its underlined [title], which runs [action]. */
@Composable
fun ShowIconLabel(modifier: Modifier = Modifier, title: String, action: () -> Unit) =
    Text(title, modifier.clickable(onClick = action), textDecoration = TextDecoration.Underline)
