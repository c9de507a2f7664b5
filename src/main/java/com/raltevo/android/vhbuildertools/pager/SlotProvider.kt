/*
 * Supplies pager items to a lazy layout. Keys and indices come from the key map first and from the
 * content source second, and the item count is the size of the source's intervals. Each item is
 * composed inside a pinnable wrapper that has its own restart group. Two providers are equal when
 * their sources are equal, and hashCode follows the same rule.
 */
package com.raltevo.android.vhbuildertools.pager

import com.raltevo.android.vhbuildertools.animation.AnimationSpecs
import com.raltevo.android.vhbuildertools.compose.Composer
import com.raltevo.android.vhbuildertools.compose.ComposerImpl
import com.raltevo.android.vhbuildertools.lambdas.ComposeContentLambda
import com.raltevo.android.vhbuildertools.items.Components
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.composables.ContentMeasure
import com.raltevo.android.vhbuildertools.lazy.ItemProvider
import com.raltevo.android.vhbuildertools.lazy.KeyIndexMap
import com.raltevo.android.vhbuildertools.scope.RestartBlock
import com.raltevo.android.vhbuildertools.o0.*

class SlotProvider(items: PageState, source: PageContent, keyMapper: ContentMeasure) : ItemProvider {
    val items: PageState = items
    val source: AnimationSpecs = source
    val keyMapper: KeyIndexMap = keyMapper

    override fun renderItem(index: Int, key: Any, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // When endRestartGroup returns null, no restart block is set. Otherwise the block
        // re-renders the same index, key and changed value.
        composerImpl.startRestartGroup(-1201380429)
        // The caller's changed bits are shifted left by 3 and masked with 112 before 3592 is or'ed
        // in. For changed = 6 that gives 48 | 3592 = 3640.
        Components.pinnableItem(key, index, items.pinnedItems, ComposableLambdaFactory.create(composerImpl, 1142237095, ComposeContentLambda(this, index, 2)), composerImpl, (changed shl 3 and 112) or 3592)
        val record = composerImpl.endRestartGroup()
        if (record == null) {
            return
        }
        record.block = RestartBlock(this, index, key, changed, 2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SlotProvider) {
            return this.source == other.source
        }
        return false
    }

    override fun getKey(index: Int): Any {
        // A key from the key map wins. Only when it returns null does the source's own key for
        // that index apply.
        return this.keyMapper.lookupKey(index) ?: this.source.keyForIndex(index)
    }

    override fun getItemCount(): Int {
        return this.source.intervals().size
    }

    override fun getIndex(key: Any): Int {
        return this.keyMapper.lookupIndex(key)
    }

    override fun hashCode(): Int {
        return this.source.hashCode()
    }
}
