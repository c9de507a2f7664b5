/*
 * Composable lambda whose mode picks one of five helper composables and casts the three untyped
 * fields id, enabled and tag to the types that helper needs. The two secondary constructors fill
 * the fields for modes 4 and 1; modes 0, 2 and 3 are reached only through the primary constructor.
 * A field holding the wrong type for its mode throws ClassCastException when invoked, not when
 * constructed.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.flags.ComposeUtils
import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import com.raltevo.android.vhbuildertools.material.PanelState
import com.raltevo.android.vhbuildertools.modifier.Modifier2
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.trips.TripDetailScreens
import com.raltevo.android.vhbuildertools.o0.*

internal class DispatchLambda(
    private val id: Any?,
    private val enabled: Any?,
    private val tag: Any?,
    private val alpha: Boolean,
    private val contentDescription: Int,
    private val initial: Int,
    private val mode: Int,
) : Function2<Composer?, Int, Unit>
{
    // The casts to List, Function1 and Function3 cannot check element or parameter types, so a
    // mismatch there surfaces only when the helper uses the value.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, index: Int)
    {
        when (mode)
        {
            0 ->
            {
                // Mode 0: id is the Modifier2, enabled the option list and tag the selection
                // callback; contentDescription = 4 goes in as updateFlags(5).
                AppUiHelpers.optionList(
                    id as Modifier2,
                    enabled as List<*>,
                    tag as Function1<Any?, Unit>,
                    alpha,
                    composer,
                    ComposeUtils.updateFlags(contentDescription or 1),
                    initial
                )
            }

            1 ->
            {
                // Mode 1 is what the label constructor builds: title, text, isValid and the
                // LabelStyle reach AppUiHelpers.labeledField in that order, with tapAction in the
                // flags slot.
                AppUiHelpers.labeledField(
                    id as String,
                    enabled as String,
                    alpha,
                    tag as LabelStyle,
                    composer,
                    ComposeUtils.updateFlags(contentDescription or 1),
                    initial
                )
            }

            2 ->
            {
                // Mode 2 hands two strings, a Painter and alpha to ComposeHelpers.iconLabel.
                ComposeHelpers.iconLabel(
                    id as String,
                    enabled as String,
                    tag as Painter,
                    alpha,
                    composer,
                    ComposeUtils.updateFlags(contentDescription or 1),
                    initial
                )
            }

            3 ->
            {
                // Mode 3 passes a Modifier2 and two no-argument callbacks to
                // ComposeHelpers.actionFooter.
                ComposeHelpers.actionFooter(
                    id as Modifier2,
                    enabled as Function0<Unit>,
                    tag as Function0<Unit>,
                    alpha,
                    composer,
                    ComposeUtils.updateFlags(contentDescription or 1),
                    initial
                )
            }

            else ->
            {
                // The integer roles swap here: contentDescription goes through as a plain
                // position, and initial is the one that gets bit 0 and updateFlags.
                TripDetailScreens.expandableSection(
                    id as PanelState,
                    enabled as Function0<Unit>,
                    alpha,
                    contentDescription,
                    tag as Function3<Any?, Any?, Any?, Unit>,
                    composer,
                    ComposeUtils.updateFlags(initial or 1)
                )
            }
        }
    }

    // Example: DispatchLambda(panel, onToggle, true, 3, content, 6) stores mode 4, so invoke calls
    // expandableSection with position 3 and updateFlags(7).
    constructor(
        panelState: PanelState,
        onToggle: Function0<Unit>,
        expanded: Boolean,
        position: Int,
        content: Function3<Any?, Any?, Any?, Unit>,
        changedFlags: Int,
    ) : this(
        mode = 4,
        alpha = expanded,
        id = panelState,
        enabled = onToggle,
        tag = content,
        contentDescription = position,
        initial = changedFlags,
    )

    // Builds mode 1; tapAction and dragAction become the flags value and the trailing integer
    // passed to labeledField, not handlers.
    constructor(
        title: String,
        text: String,
        isValid: Boolean,
        field: LabelStyle,
        tapAction: Int,
        dragAction: Int,
    ) : this(
        mode = 1,
        alpha = isValid,
        id = title,
        enabled = text,
        tag = field,
        contentDescription = tapAction,
        initial = dragAction,
    )
}
