/*
 * A composable lambda that wraps its content in ViewModelScopes.provideSaveableState with the
 * stored holder, and `kind` decides how the flags are passed on. Kind 0 may end early with
 * skipToGroupEnd when the composer is skipping. Any other kind always composes, passing flags with
 * the lowest bit set through ComposeUtils.updateChangedFlags.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.owners.ViewModelScopes
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.saveable.SaveableStateHolder
import com.raltevo.android.vhbuildertools.nb.ComposeUtils
import com.raltevo.android.vhbuildertools.o0.*

class DialogHostContent(val modifier: SaveableStateHolder,
                        val content: Function2<Composer, Int, Unit>,
                        val flags: Int,
                        val kind: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        drawContent(composer, changed)
    }

    fun drawContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 11) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The flags expression is evaluated left to right: for example, flags 128 shifts
                // to 16, masks to 16, then ORs to 24.
                ViewModelScopes.provideSaveableState(modifier, content, composer, flags shr 3 and 112 or 8)
            }
            else -> {
                ViewModelScopes.provideSaveableState(modifier, content, composer, ComposeUtils.updateChangedFlags(flags or 1))
            }
        }
    }

}
