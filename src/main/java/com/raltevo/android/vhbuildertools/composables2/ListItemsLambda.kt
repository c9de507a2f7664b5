/*
 * Renders one row of a lazy list from the captured items, using the index the lazy layout
 * supplies. The constructor used decides both the variant and what payload holds: a Modifier for
 * UI event rows, or a body-rendering Function2 for HTML parts. Render first folds the scope and
 * index into the dirty flags and may skip. It then either remembers a click action per event or
 * emits an HTML part's text around its button section.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.actions.ActionLambda
import com.raltevo.android.vhbuildertools.custommessage.CustomMessageParts
import com.raltevo.android.vhbuildertools.transition.UIEvent
import com.raltevo.android.vhbuildertools.io.RememberedValues
import com.raltevo.android.vhbuildertools.lazy.LazyItemScope
import com.raltevo.android.vhbuildertools.node.Components
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.screens.EventItems
import com.raltevo.android.vhbuildertools.ui3.Modifier
import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessageHtmlPart
import com.raltevo.android.vhbuildertools.o0.*

// Lazy list item content: variant 0 renders UI events, variant 1 renders custom message HTML parts.
class ListItemsLambda private constructor(
    val variant: Int,
    val items: List<*>,
    val payload: Any?,
    val onAction: Function1<*, *>,
    val changed: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    constructor(items: List<*>, modifier: Modifier, onAction: Function1<*, *>, changed: Int) :
        this(0, items, modifier, onAction, changed)

    // The HTML variant stores renderBody in payload, the slot the event variant uses for its
    // Modifier.
    constructor(items: List<*>, onAction: Function1<*, *>, renderBody: Function2<*, *, *>, changed: Int) :
        this(1, items, renderBody, onAction, changed)

    fun render(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        var dirty: Int
        // When the caller left bits 1 to 3 unset, the scope's state is recorded as 2 (same) or 4
        // (changed). The index likewise fills bits 4 to 6 with 16 or 32.
        if ((changedFlags and 0xe) == 0) {
            dirty = (if (!(composer as ComposerImpl).changed(scope)) 2 else 4) or changedFlags
        } else {
            dirty = changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or if (!(composer as ComposerImpl).changed(index)) 16 else 32
        }
        // Skipping needs the caller's 0x80 bit plus an unchanged scope and index. Flags 0x80
        // become 130, then 146, which matches. A changed index gives 162, which masks to 130, so
        // the row recomposes.
        if ((dirty and 0x2db) == 146) {
            val impl = composer as ComposerImpl
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (variant) {
            0 -> {
                val item = items[index] as UIEvent
                val mod = payload as Modifier
                val itemFlags = dirty and 0xe and 0x70
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed checks run every time. The click
                // lambda is rebuilt when the action or the event differs, or when nothing is
                // remembered yet.
                val invalid = impl.changed(onAction) or impl.changed(item)
                var onItemClick = impl.rememberedValue()
                if (invalid || onItemClick === RememberedValues.EMPTY) {
                    onItemClick = ActionLambda(27, onAction, item)
                    impl.updateRememberedValue(onItemClick)
                }
                impl.end(false)
                EventItems.EventItem(mod, item, onItemClick as Function0<*>, impl,
                    ((changed shr 3) and 0xe) or itemFlags, 0)
            }
            else -> {
                // Variant 1: the text before the button is always shown, and the text after it
                // only when present.
                val item = items[index] as CustomMessageHtmlPart
                Components.HtmlText(item.bodyBeforeButton, null, composer, 0, 2)
                CustomMessageParts.ButtonSection(item, onAction, payload as Function2<*, *, *>, composer,
                    (((dirty and 0xe) shr 3) and 0xe) or (changed and 0x70) or (changed and 0x380))
                val bodyAfterButton = item.bodyAfterButton
                if (bodyAfterButton != null) {
                    Components.HtmlText(bodyAfterButton, null, composer, 0, 2)
                }
            }
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        render(p1, p2, p3, p4)
    }
}
