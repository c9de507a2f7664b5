/*
 * Stand-ins for Compose runtime's ComposerImpl, its ChangeList and its change-list writer, as the nested composition
 * in lambdas.ActionRunnable (variant 1) uses them. The served ComposerImpl and ChangeList are Kotlin-internal and the
 * members the copy swaps (the change-list writer, the provider cache, the node-count overrides) are private, so no
 * served member can be reached: these keep those values as plain fields the copy saves, swaps and restores.
 */
package com.raltevo.android.vhbuildertools.changes

import com.raltevo.android.vhbuildertools.runtime.LocalMap

/** The list of changes a composition records; the copy only hands it on. */
class ChangeList

/** Records into [changeList] while [active]. */
class ChangeWriter(var changeList: ChangeList, var active: Boolean)

/** The composer's state a nested composition swaps: where changes go, the locals in force and the group counts. */
class ComposerImpl(val changeWriter: ChangeWriter, var localMap: LocalMap?, var groupCounts: IntArray?) {
    companion object {
        /** Composes [content], if any, in [composer]'s current state; [invalidations] are the scopes to recompose. */
        fun composeContent(composer: ComposerImpl, invalidations: Any?, content: (() -> Unit)?) {
            content?.invoke()
        }
    }
}
