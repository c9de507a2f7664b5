/*
 * Composable lambda that draws a list of options in one of two ways, chosen by which public
 * constructor built it. Mode 0 shows each (label, enabled) pair through CoordinateUtils.drawBehind
 * with a remembered toggle handler; mode 1 shows each string as a tab whose selection follows
 * selectedIndex. Both modes return early when the composer reports skipping, and both route
 * choices back through the same onSelected callback.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.callbacks.ToggleHandler
import com.raltevo.android.vhbuildertools.color.ColorPalette
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.helpers.CoordinateUtils
import com.raltevo.android.vhbuildertools.material.Tabs
import com.raltevo.android.vhbuildertools.material.Typographies
import com.raltevo.android.vhbuildertools.material.TypographySet
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.sentinel.Markers
import com.raltevo.android.vhbuildertools.o0.*

internal class OptionListLambda private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val selectedIndex: Int,
    private val onSelected: Function1<Any?, Unit>,
) : Function2<Composer?, Int, Unit>
{
    // Items, then the Int, then the callback selects mode 1, the tab row; the two public overloads
    // differ only by parameter order.
    constructor(
        items: List<*>,
        selectedIndex: Int,
        onSelected: Function1<Any?, Unit>,
    ) : this(1, items, selectedIndex, onSelected)

    // The callback before the Int selects mode 0, the toggle list.
    constructor(
        items: List<*>,
        onSelected: Function1<Any?, Unit>,
        selectedIndex: Int,
    ) : this(0, items, selectedIndex, onSelected)

    // With changed = 2 or 6 the masked value is 2 and skipping is tried, while changed = 1 gives 1
    // and the list is composed.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer?,
        changed: Int,
    )
    {
        when (mode)
        {
            0 ->
            {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Each item must be a Pair of String and Boolean; anything else throws
                // ClassCastException when that item is reached.
                items.map { item: Any? ->
                    val pair = item as Pair<*, *>
                    val label = pair.first as String
                    val enabled = pair.second as Boolean
                    // The composer is cast per item, so a composer that is not a ComposerImpl
                    // fails at the first item even when skipping was not tried.
                    val impl = composer as ComposerImpl
                    // The body style of the typography read from Typographies.localTypography is
                    // what drawBehind receives in its second slot.
                    val textColor = (impl.consume(Typographies.localTypography) as TypographySet).bodyStyle
                    val checkedBox: Any = enabled
                    // Remembers the change handler until the callback, label or state changes.
                    impl.startGroup(1618982084)
                    // The non-short-circuit or makes every changed call run on every pass, so the
                    // slots they read stay aligned between compositions even when an earlier input
                    // has changed.
                    val inputsChanged = impl.changed(onSelected) or impl.changed(label)
                    val anyChanged = impl.changed(checkedBox) or inputsChanged
                    // Markers.empty marks a slot with nothing remembered yet, so the first
                    // composition always builds a handler.
                    var onCheckedChange = impl.rememberedValue()
                    if (anyChanged || onCheckedChange == Markers.empty)
                    {
                        // The new handler captures the current callback, label and state, and is
                        // stored back so later passes reuse it until one of them changes.
                        onCheckedChange = ToggleHandler(onSelected, label, enabled, 5)
                        impl.updateRememberedValue(onCheckedChange)
                    }
                    // Closes the group opened for the remembered handler before the row itself is
                    // drawn.
                    impl.endGroup(false)
                    // Only the style, label, state and handler vary per item; the remaining slots
                    // get null or zero and the trailing integers pass through.
                    CoordinateUtils.drawBehind(
                        null,
                        textColor,
                        label,
                        enabled,
                        0L,
                        0.0f,
                        0L,
                        0L,
                        0L,
                        onCheckedChange as (Boolean) -> Unit,
                        impl,
                        0,
                        497
                    )
                }
            }

            else ->
            {
                // Mode 1 reaches here; each item must be a String or the cast below throws.
                if ((changed and 0xb) == 2)
                {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping())
                    {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // A tab is selected only where its index equals selectedIndex: with three items
                // and selectedIndex 1 the middle tab is selected, and -1 or 3 selects none.
                items.forEachIndexed { index, item ->
                    val label = item as String
                    val selected = selectedIndex == index
                    // Each tab gets a click action holding onSelected, the whole list and its own
                    // index, plus a label lambda under a fixed key built from OptionLabelContent.
                    Tabs.tab(
                        1597440,
                        428,
                        ColorPalette.unspecified,
                        0L,
                        null,
                        composer,
                        null,
                        OptionClickAction(onSelected, items, index, 0),
                        ComposableLambdaFactory.composableLambda(composer, -1812376139, OptionLabelContent(label, 0)),
                        null,
                        selected,
                        false
                    )
                }
            }
        }
    }
}
