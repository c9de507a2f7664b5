/*
 * Stores the arguments for one of two content blocks behind a single three-argument function,
 * using untyped fields whose meaning depends on mode. Each secondary constructor fixes the mode.
 * The list form sets 0 and wraps a ListContentLambda in Components.ContentContainer. The title
 * form sets 1 and calls TagSaveContent.SaveScannedTagIfNeed only while the observed state value is
 * Loaded. invoke casts each field back to its constructor type, so the fields must keep the places
 * their constructor gave them.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.ui.AssistanceCallAction
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.initializer.LazyInitializer
import com.raltevo.android.vhbuildertools.listcontent.ListContentLambda
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.pairing.Components
import com.raltevo.android.vhbuildertools.tagsave.TagSaveContent
import com.raltevo.android.vhbuildertools.tagstate.Loaded
import com.raltevo.android.vhbuildertools.config2.o4
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import it.nornevel.tag.MainActivity
import com.raltevo.android.vhbuildertools.o0.*

class OverlayContentLambda private constructor(
    private val mode: Int,
    private val flags : Int,
    private val data: Any,
    private val label : Any,
    private val host: Any,
    private val handler : Any,
    private val owner : Any
) : (Any?, k, Int) -> Unit {

    // Puts title in data, description in label, activity in host, state in handler and viewModel
    // in owner; the casts in the mode-1 branch of invoke depend on this placement.
    constructor(
        title: String,
        description: String,
        activity: MainActivity,
        flags: Int,
        state: n3<*>,
        viewModel: TagRecoveryViewModel
    ) : this(1, flags, title, description, activity, state, viewModel)

    // Keeps each argument in the field of the same role and sets mode 0.
    constructor(
        items: List<*>,
        label: h1<Any?>,
        host: h1<Any?>,
        handler: Function1<*, *>,
        owner: j0,
        flags: Int
    ) : this(0, flags, items, label, host, handler, owner)

    override fun invoke(scope : Any?, composer: k, changed: Int) {
        // Skip when nothing changed and the composer is skipping
        if ((changed and 0x51) == 16 && (composer as p).C()) {
            composer.O()
            return
        }
        when (mode) {
            0 -> {
                // The ListContentLambda gets the stored flags and a fixed 1. It is passed to o4.s
                // with the constant -704477263, and ContentContainer also receives two false
                // values and the ints 384 and 3.
                Components.ContentContainer(false, false, o4.s(composer, -704477263, ListContentLambda(
                    data as List<*>,
                    label as h1<Any?>,
                    host as h1<Any?>,
                    handler as Function1<*, *>,
                    owner as j0,
                    flags,
                    1
                )), composer, 384, 3)
            }
            else -> {
                // The state value is read again on every call, and any value other than Loaded
                // draws nothing.
                val state = (handler as n3<*>).value
                if (state is Loaded) {
                    val title = data as String
                    val description = label as String
                    val initializer = LazyInitializer(owner as TagRecoveryViewModel, 17)
                    val action = AssistanceCallAction(host as MainActivity)
                    // Shifting by 9 and keeping the 0xe and 0x70 bits passes on bits 10 to 15 of
                    // flags. For example, 0x3C00 shifts to 0x1E, and both masks together give
                    // 0x1E.
                    val shifted = flags shr 9
                    TagSaveContent.SaveScannedTagIfNeed(
                        title,
                        description,
                        initializer,
                        action,
                        composer,
                        (shifted and 0xe) or (shifted and 0x70)
                    )
                }
            }
        }
    }
}
