/*
 * Packs the arguments for several screens and dialogs into one Composer-and-Int callback: kind
 * picks a branch in render, and up to five captures feed that branch. Two constructors fix kind at
 * 3 or 6, and a generic one takes it as a parameter. Most branches hand off to a screen helper.
 * Kinds 1 and 3 instead drive the DefaultComposer directly: they open groups, compare keys with
 * changed and cache callbacks in remembered slots. Each startGroup must be closed by a matching
 * endGroup in the same order.
 */
package com.raltevo.android.vhbuildertools.composablelambda

import com.raltevo.android.vhbuildertools.TripTask.Composer
import com.raltevo.android.vhbuildertools.TripTask.DefaultComposer
import com.raltevo.android.vhbuildertools.TripTask.MutableState
import com.raltevo.android.vhbuildertools.TripTask.State2
import com.raltevo.android.vhbuildertools.callbacks.ActionLambda
import com.raltevo.android.vhbuildertools.changes.ChangedFlags
import com.raltevo.android.vhbuildertools.components.Components
import com.raltevo.android.vhbuildertools.composables2.AnomaliesContentLambda
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.composables2.OverlayContentLambda
import com.raltevo.android.vhbuildertools.composables2.SelectItemAction
import com.raltevo.android.vhbuildertools.config2.ComposableLambdas
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.dialogs.DialogHelper
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.io.SlotMarkers
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.pairing.PairingCallbacks
import com.raltevo.android.vhbuildertools.parcel.ParcelReader
import com.raltevo.android.vhbuildertools.permissions.PermissionEntry
import com.raltevo.android.vhbuildertools.permissions.PermissionHandle
import com.raltevo.android.vhbuildertools.text.AnnotatedString
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.ui.ToolbarStyle
import com.raltevo.android.vhbuildertools.ui3.Modifier
import com.raltevo.android.vhbuildertools.widgets.AnimationSpecs
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ScreenContentLambda private constructor(
    val kind: Int,
    val flags: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Stores entry, onResult, title, primaryAction and secondaryAction as captured1 to captured5,
    // the layout the kind 3 branch casts back. flags is placed between the two actions in this
    // parameter list but is kept separately.
    constructor(entry: PermissionEntry, onResult: (Boolean) -> Unit, title: String, primaryAction: () -> Unit, flags: Int, secondaryAction: () -> Unit) : this(3, flags, entry, onResult, title, primaryAction, secondaryAction)

    // The captures must match the types that the chosen kind's branch casts them to, or render
    // throws ClassCastException.
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, captured4: Any?, captured5: Any?, flags: Int, kind: Int) : this(kind, flags, captured1, captured2, captured3, captured4, captured5)

    // Stores title, message, activity, state and model in that order for kind 6.
    constructor(title: String, message: String, activity: MainActivity, flags: Int, state: MutableState<Boolean>, model: TagRecoveryViewModel) : this(6, flags, title, message, activity, state, model)

    // Only kinds 1, 3 and 6 read changed, and only for the early skip. The other branches build
    // their flag value from the stored flags.
    fun render(composer: Composer, changed: Int) {
        // A remembered slot holds this sentinel until something is stored there. Comparing against
        // it by identity makes the first pass always build the cached callback.
        val empty = SlotMarkers.EMPTY
        // Any kind outside 0 to 6, including a negative one, falls through to the tag recovery
        // screen.
        when (kind) {
            0 -> (captured1 as LayoutNode).invokeWithFourArgs(captured2, captured3, captured4, captured5, composer, 1 or ChangedFlags.update(flags))
            1 -> {
                // The mask 0xb keeps bits 0, 1 and 3, and a skip is only considered when the
                // result is exactly 2. For example, changed = 6 gives 2, so the skip is tried.
                // changed = 3 keeps bit 0, so the branch runs in full.
                if ((changed and 0xb) == 2) {
                    val skippable = composer as DefaultComposer
                    if (skippable.canSkip()) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                val current = composer as DefaultComposer
                // This outer group wraps the whole tag list and is closed after the loop. The
                // divider is emitted outside it.
                current.startGroup(1643745477)
                val tags = captured1 as List<AnnotatedString>
                val state = captured2 as MutableState<Int>
                val selectedIndex = captured3 as MutableState<Int>
                val onSelect = captured4 as Function1<Int, Unit>
                val textStyle = captured5 as TextStyle

                tags.forEachIndexed { index, tag ->
                    // The click action is recreated only when one of these keys changes.
                    val keys = arrayOf<Any?>(state, selectedIndex, index, onSelect, tag)
                    current.startGroup(-568225417)
                    var invalid = false
                    for (key in keys) {
                        // Kotlin's Boolean or does not short-circuit, so every key goes through
                        // changed on every pass. As a result, the sequence of composer calls stays
                        // the same even after an earlier key reports a change.
                        invalid = invalid or current.changed(key)
                    }
                    var selectItem = current.rememberedValue()
                    // The action is rebuilt on the first pass, while the slot still holds the
                    // sentinel, or when any key changed. Otherwise the cached instance is reused.
                    if (invalid || selectItem === empty) {
                        selectItem = SelectItemAction(index, onSelect, tag, state, selectedIndex)
                        current.updateRememberedValue(selectItem)
                    }
                    // The per-tag group is closed before the item is emitted, so it contains only
                    // the cached action.
                    current.endGroup(false)
                    val spacing = Dimens.DefaultSpacingHorizontal
                    // The colour follows the current selection. With selectedIndex.value = 2, only
                    // the tag at index 2 is drawn in ThemeColors.lightBlue, and every other tag
                    // uses ColorPalette.defaultColor.
                    val containerColor = if (index == selectedIndex.value) ThemeColors.lightBlue else ColorPalette.defaultColor

                    // The item's content is an AnomaliesContentLambda holding the tag, the text
                    // style and this lambda's flags. It is wrapped by
                    // ComposableLambdas.composableLambda under a fixed key.
                    AnimationSpecs.selectableItem(
                        selectItem as () -> Unit,
                        androidx.compose.foundation.a.f(Modifier.EMPTY, containerColor),
                        false,
                        null,
                        null,
                        ComposableLambdas.composableLambda(current, 1969394034, AnomaliesContentLambda(tag, textStyle, flags, 1)),
                        current,
                        196608,
                        28
                    )
                }
                current.endGroup(false)
                // The divider is emitted once, below the whole list rather than after each tag.
                AnimationSpecs.divider(null, 0L, 0.0f, 0.0f, current, 0, 15)
            }
            2 -> ParcelReader.formScreen(captured1 as String, captured2 as (String) -> Unit, captured3 as () -> Unit, captured4 as String, captured5 as String, composer, ChangedFlags.update(flags or 1))

            3 -> {
                if ((changed and 0xb) == 2) {
                    val skippable = composer as DefaultComposer
                    if (skippable.canSkip()) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                // The same capture is used as a PermissionHandle and as a PermissionEntry, so both
                // casts must succeed. The handle is also one of the keys for the cached confirm
                // action.
                val handle = captured1 as PermissionHandle
                val entry = handle as PermissionEntry
                // A granted entry reports true immediately, a non-empty permission opens the
                // dialog, and an empty one reports false. The callback runs inside render, so it
                // fires again on every pass that reaches this branch.
                if (entry.isGranted()) {
                    Logger2.instance.debug("permissionRequested")
                    (captured2 as (Boolean) -> Unit).invoke(true)
                } else if (entry.permission.isNotEmpty()) {
                    val title = captured3 as String
                    // The description is a string resource looked up through the composer, not one
                    // of the captures.
                    val description = BatteryOnboardingComposables.getResourceString(R.string.onboarding_background_location_description, composer)
                    val primaryAction = captured4 as () -> Unit
                    val current = composer as DefaultComposer
                    // The confirm action is rebuilt when the handle, the title or the primary
                    // action changes, or on the first pass.
                    current.startGroup(1618982084)
                    val confirmInvalid = current.changed(handle) or current.changed(title) or current.changed(primaryAction)
                    var confirm = current.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = ActionLambda(handle, title, primaryAction, 12)
                        current.updateRememberedValue(confirm)
                    }
                    current.endGroup(false)
                    val onConfirm = confirm as () -> Unit
                    val secondaryAction = captured5 as () -> Unit
                    // This second cached slot sits in its own group and is keyed only on the two
                    // actions.
                    current.startGroup(511388516)
                    val callbacksInvalid = current.changed(secondaryAction) or current.changed(primaryAction)
                    var callbacks = current.rememberedValue()
                    if (callbacksInvalid || callbacks === empty) {
                        callbacks = PairingCallbacks(secondaryAction, primaryAction, 1)
                        current.updateRememberedValue(callbacks)
                    }
                    current.endGroup(false)
                    // The cached confirm action and the cached callbacks are passed as the fourth
                    // and fifth arguments, and the third is null.
                    Components.confirmDialog(title, description, null, onConfirm, callbacks as () -> Unit, current, 0, 4)
                } else {
                    (captured2 as (Boolean) -> Unit).invoke(false)
                }
            }

            4 -> {
                // The text and the four actions are passed to actionScreen in capture order.
                val text = captured1 as String
                val firstAction = captured2 as () -> Unit
                val secondAction = captured3 as () -> Unit
                val thirdAction = captured4 as () -> Unit
                val fourthAction = captured5 as () -> Unit
                ComposeHelpers.actionScreen(text, firstAction, secondAction, thirdAction, fourthAction, composer, ChangedFlags.update(flags or 1))
            }

            5 -> {
                // Passes the view model, the action, both strings and the chip padding to
                // rescueScreen, all in capture order.
                val rescueViewModel = captured1 as RescueViewModel
                val action = captured2 as () -> Unit
                val firstText = captured3 as String
                val chipPadding = captured4 as ChipPadding
                val secondText = captured5 as String
                ComposeHelpers.rescueScreen(rescueViewModel, action, firstText, chipPadding, secondText, composer, ChangedFlags.update(flags or 1))
            }

            6 -> {
                if ((changed and 0xb) == 2) {
                    val skippable = composer as DefaultComposer
                    if (skippable.canSkip()) {
                        skippable.skipToGroupEnd()
                        return
                    }
                }
                val title = captured1 as String
                val message = captured2 as String
                val activity = captured3 as MainActivity
                val state = captured4 as State2<Boolean>
                val model = captured5 as TagRecoveryViewModel
                // Only the final lambda argument carries data: an OverlayContentLambda holding all
                // five captures and flags, wrapped under a fixed key. The other container
                // arguments are null, zero or ToolbarStyle.DEFAULT.
                DialogHelper.container(
                    null,
                    ToolbarStyle.DEFAULT,
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    ComposableLambdas.composableLambda(composer, 981358869, OverlayContentLambda(title, message, activity, flags, state, model)),
                    composer,
                    805306416,
                    509
                )
            }

            else -> ComposeHelpers.tagRecoveryScreen(captured1 as TagRecoveryViewModel, captured2 as () -> Unit, captured3 as () -> Unit, captured4 as String, captured5 as String, composer, ChangedFlags.update(1 or flags))
        }
    }

    // The caller's Int reaches render as changed, where only the skip checks of kinds 1, 3 and 6
    // read it.
    override fun invoke(composer: Composer, changed: Int) {
        this.render(composer, changed)
    }
}
