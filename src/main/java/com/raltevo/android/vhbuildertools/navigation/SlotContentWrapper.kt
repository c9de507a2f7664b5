/*
 * A four-argument composable slot whose behavior is fixed by `kind`. Kind 0 does nothing. Every
 * other kind casts the second argument to content and composes it, unless the skip check ends the
 * group first. The companion exposes one shared instance for each kind from 0 to 3.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.o0.*

class SlotContentWrapper(val kind: Int) : Function4<Any?, Any?, Composer, Int, Unit> {

    fun invokeContent(content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        // Skips the content when nothing changed and the composer allows skipping.
        val shouldCompute = (changed and 0x51) == 16
        if (shouldCompute) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The content is always called with changed set to 0, whatever flags came in.
        content.invoke(composer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, slot: Any?, composer: Composer, changed: Int) {
        when (kind) {
            // Neither branch reads the scope argument.
            0 -> Unit
            else -> invokeContent(slot as Function2<Composer, Int, Unit>, composer, changed)
        }
    }

    companion object {
        @JvmField
        val EMPTY_CONTENT = SlotContentWrapper(0)

        @JvmField
        val CONTENT_PASS_THROUGH = SlotContentWrapper(1)

        @JvmField
        val SECOND_CONTENT_PASS_THROUGH = SlotContentWrapper(2)

        @JvmField
        val THIRD_CONTENT_PASS_THROUGH = SlotContentWrapper(3)
    }
}
