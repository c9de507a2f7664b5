/*
 * Shows a custom message as a full screen. CustomMessageBody finds anchor tags in the body, keeps
 * only actions that map to CUSTOM_ACTION, splits the body into HTML parts and reports VIEW once.
 * It then hands the message and callbacks to CustomMessageSurface, which lays out a top bar, the
 * title, a scrolling HTML body and the action row.
 */
@file:JvmName("CustomMessageBodyKt")

package com.raltevo.android.vhbuildertools.custommessage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.composables2.Dimens.Companion.VerticalSpacer
import com.raltevo.android.vhbuildertools.typography.TextStyles
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionMessage.Companion.toActionType
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomActionTypes
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessageHtmlPart

@Composable
fun CustomMessageBody(
    message: CustomMessage,
    onLinkClick: (String) -> Unit,
    onActionConfirmed: (CustomActionTypes, Boolean) -> Unit
) {
    // Back presses are consumed while the message is shown
    BackHandler(onBack = {})

    // Matches anchor tags in the message body
    val linkRegex = Regex("""<a\s+[^>]*>[^>]*</a>""")

    // Computed on first composition and kept across recompositions; it is not recomputed if a
    // different message is passed later.
    val linkMatches by remember {
        mutableStateOf(linkRegex.findAll(message.body).toList())
    }

    // The regex has no capture groups, so each match contributes only its whole text: "see <a
    // href='x'>here</a>" yields the single value "<a href='x'>here</a>". Anchors whose text
    // contains '>' are not matched.
    val linkValues: List<String> = linkMatches.flatMap { it.groupValues }

    val customActions = message.actions.filter { action ->
        action.actionType.toActionType() == CustomActionTypes.CUSTOM_ACTION
    }

    // Both conditions must hold, so a body with anchors but no CUSTOM_ACTION actions, or the
    // reverse, is shown collapsed.
    val hasLinks = linkValues.isNotEmpty() && customActions.isNotEmpty()

    // Also kept from first composition; onHtmlLinkClick reads it to decide whether link taps are
    // forwarded.
    val customMessageHtmlParts by remember {
        mutableStateOf(
            CustomMessageHtmlPart.divideToCustomMessageHtmlPartsList(
                customActions,
                linkValues,
                message.body
            )
        )
    }

    // Runs once when this enters composition: the message is marked as viewed, and the screen stays.
    LaunchedEffect(Unit) {
        onActionConfirmed(CustomActionTypes.VIEW, true)
    }

    // Taps on links inside the body are dropped when no HTML parts were produced; otherwise the
    // link goes to onLinkClick unchanged.
    val onHtmlLinkClick: (String) -> Unit = { link ->
        if (customMessageHtmlParts.isNotEmpty()) {
            onLinkClick(link)
        }
    }

    // Action buttons receive the raw onLinkClick, while links in the body go through the guarded
    // handler above.
    CustomMessageSurface(
        message = message,
        isExpanded = hasLinks,
        onActionSelected = onLinkClick,
        onActionConfirmed = onActionConfirmed,
        onLinkClick = onHtmlLinkClick
    )
}

@Composable
fun CustomMessageSurface(
    message: CustomMessage,
    isExpanded: Boolean,
    onActionSelected: (String) -> Unit,
    onActionConfirmed: (CustomActionTypes, Boolean) -> Unit,
    onLinkClick: (String) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { CustomMessageTopBar() },
        contentColor = Color.Black
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.screenHorizontalPadding.dp, vertical = Dimens.screenVerticalPadding.dp)
                .padding(paddingValues)
        ) {

            ProvideTextStyle(value = TextStyles.title) {
                CustomMessageTitle(message)
            }

            VerticalSpacer()

            // weight(1f) gives the body all height left over after the title and actions, keeping
            // the actions at the bottom; the body is a single item, so it scrolls as one block.
            LazyColumn(modifier = Modifier.weight(1f)) {
                item {
                    CustomMessageHtml(
                        text = message.body,
                        isExpanded = isExpanded,
                        onLinkClick = onLinkClick
                    )
                }
            }

            VerticalSpacer()

            CustomMessageActions(
                actions = message.actions,
                onActionSelected = onActionSelected,
                onActionConfirmed = onActionConfirmed
            )
        }
    }
}
