/*
 * Holds the captured arguments of one of several composable call sites and, when invoked with a
 * composer and flags, dispatches on variant to render them. Each secondary constructor fixes which
 * of owner, primary and secondary carries which argument, so the casts in render depend on the
 * constructor that built the instance. Variant 0 builds a toggleable text row inline, remembering
 * its toggle lambda and emitting a row layout node. Every other variant forwards the stored fields
 * to a single screen or row composable, ignoring the incoming flags and passing the captured
 * changed value with bit 0 set.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.alignment.Alignments
import com.raltevo.android.vhbuildertools.composables.Rows
import com.raltevo.android.vhbuildertools.errors.ComposeErrors
import com.raltevo.android.vhbuildertools.flags.ChangedFlags
import com.raltevo.android.vhbuildertools.groups.GroupHelpers
import com.raltevo.android.vhbuildertools.io.RememberedValues
import com.raltevo.android.vhbuildertools.lambdas2.Arrangements
import com.raltevo.android.vhbuildertools.layout.RowLayout
import com.raltevo.android.vhbuildertools.material.PanelState
import com.raltevo.android.vhbuildertools.material.TextComponents
import com.raltevo.android.vhbuildertools.modifiers.ComposedModifiers
import com.raltevo.android.vhbuildertools.node.Components
import com.raltevo.android.vhbuildertools.node.NodeOps
import com.raltevo.android.vhbuildertools.platform.InspectorInfos
import com.raltevo.android.vhbuildertools.runtime.Applier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.SkippableUpdater
import com.raltevo.android.vhbuildertools.screens.TagScreens
import com.raltevo.android.vhbuildertools.selection.ToggleableFactory
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.toggle.ToggleLambda
import com.raltevo.android.vhbuildertools.ui3.BaseModifier
import com.raltevo.android.vhbuildertools.widgets.Widgets
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel
import com.raltevo.android.vhbuildertools.o0.*

// Composable content shared by several screens; the variant selects what is rendered.
class ComposableContentLambda private constructor(
    val variant: Int,
    val owner: Any?,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    // Variant 5 has no branch of its own; the else arm handles it and renders the tag screen with
    // the view model as owner.
    constructor(model: TagViewModel, onFirst: Function0<*>, onSecond: Function0<*>, flag: Boolean, changed: Int) :
        this(5, model, onFirst, onSecond, flag, changed)

    // This is the only constructor that takes the variant from the caller, so variants 2 and 3 can
    // only be built here. Action goes to primary and callback to secondary. For variant 2,
    // callback must be a Function0 and owner a Function1. For variant 3, callback must be a
    // Function2 and owner a PanelState. Otherwise the casts in render fail.
    constructor(owner: Any?, action: Function0<*>, flag: Boolean, callback: Function<*>, changed: Int, variant: Int) :
        this(variant, owner, action, callback, flag, changed)

    // Variant 1: onChange becomes owner, and text and label become primary and secondary, in the
    // order SwitchRow receives them.
    constructor(text: String, label: String, flag: Boolean, onChange: Function1<*, *>, changed: Int) :
        this(1, onChange, text, label, flag, changed)

    constructor(flag: Boolean, text: String, onChange: Function1<*, *>, onDismiss: Function0<*>, changed: Int) :
        this(4, onChange, text, onDismiss, flag, changed)

    // Variant 0, the inline toggle row; SurfaceContentLambda builds its content through this
    // constructor.
    constructor(flag: Boolean, onCheckedChange: Function1<*, *>, changed: Int, text: String, style: TextStyle) :
        this(0, onCheckedChange, text, style, flag, changed)

    fun render(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3, and skipping is possible only when the
                // result is 2. Flags 2 skip when the composer is skipping, while flags 3 (bit 0
                // set) always render.
                if ((changedFlags and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val base = BaseModifier.INSTANCE
                val onCheckedChange = owner as Function1<*, *>
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1157296644)
                val invalid = impl.changed(onCheckedChange)
                var onValueChange = impl.rememberedValue()
                // The toggle lambda is rebuilt only when onCheckedChange differs from the last
                // composition or nothing is stored yet (EMPTY). Otherwise the remembered instance
                // is reused, so the modifier gets the same callback object.
                if (invalid || onValueChange === RememberedValues.EMPTY) {
                    onValueChange = ToggleLambda(5, onCheckedChange)
                    impl.updateRememberedValue(onValueChange)
                }
                impl.end(false)
                val modifier = ComposedModifiers.composed(base, InspectorInfos.NONE,
                    ToggleableFactory(flag, true, null, onValueChange as Function1<*, *>))
                val text = primary as String
                val style = secondary as TextStyle
                impl.startReplaceableGroup(693286680)
                val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.START, Alignments.TOP, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalScope()
                val constructor = NodeOps.CONSTRUCTOR
                val materializer = androidx.compose.ui.layout.a.l(modifier)
                // Rendering stops with an exception when the composer's applier is not an Applier,
                // before any node is started.
                if (impl.applier !is Applier<*>) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is reused and just updated below.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Widgets.updateNode(impl, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                Widgets.updateNode(impl, localMap, NodeOps.SET_COMPOSITION_LOCALS)
                val setKeyHash = NodeOps.SET_COMPOSITE_KEY_HASH
                // The compound key hash is written only on insertion or when the stored value
                // differs, so unchanged recompositions skip this update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    GroupHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, materializer, SkippableUpdater(impl), impl, 2058660585)
                // The flag words remap the captured changed bits. Bits 7 to 9 move down to bits 1
                // to 3, with 0x30 added. Bits 4 to 6 move up by 15 into 0x380000. For example,
                // changed 0x90 gives 0x32 and 0x80000.
                TextComponents.Text(text, androidx.compose.foundation.layout.a.k(base, 8), 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, impl, ((changed shr 6) and 0xe) or 0x30,
                    (changed shl 15) and 0x380000, 65532)
                GroupHelpers.endGroups(impl, false, true, false, false)
            }
            // From here on the incoming changedFlags are not consulted; the captured changed value
            // with bit 0 set is passed instead.
            1 -> Rows.SwitchRow(primary as String, secondary as String, flag, owner as Function1<*, *>, composer,
                ChangedFlags.update(changed or 1))
            2 -> Components.ActionRow(owner as Function1<*, *>, primary as Function0<*>, flag, secondary as Function0<*>,
                composer, ChangedFlags.update(changed or 1))
            3 -> Widgets.SheetLayout(owner as PanelState, primary as Function0<*>, flag, secondary as Function2<*, *, *>,
                composer, ChangedFlags.update(changed or 1))
            4 -> Widgets.ToggleField(flag, primary as String, owner as Function1<*, *>, secondary as Function0<*>,
                composer, ChangedFlags.update(changed or 1))
            else -> TagScreens.TagScreen(owner as TagViewModel, primary as Function0<*>, secondary as Function0<*>, flag,
                composer, ChangedFlags.update(changed or 1))
        }
    }

    // Composition calls this entry point, which only delegates to render.
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
