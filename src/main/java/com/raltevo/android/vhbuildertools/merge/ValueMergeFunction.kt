/*
 * Acts as a two-argument function whose variant picks its job. Variant 0 merges two values,
 * preferring map merging through MapMerger and otherwise falling back to one of the inputs. Every
 * other variant treats the arguments as a Composer and an int flag and emits UI through
 * composeContent. checkEnabled affects both paths: it picks which input wins a fallback merge and
 * whether any UI is emitted.
 */
package com.raltevo.android.vhbuildertools.merge

import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ValueMergeFunction(val checkEnabled: Boolean, val variant: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    fun composeContent(composer: Composer, flag: Int) {
        // Skip when the composer reports that nothing needs recomposing.
        if (variant != 1 && variant != 2) {
            // Masking with 0xb keeps bits 0, 1 and 3. A flag of 2 gives 2, so skipping is allowed,
            // while a flag of 3 or 10 gives 3 or 10, so content is emitted.
            if ((flag and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
                composer.skipToGroupEnd()
                return
            }
            if (checkEnabled) {
                AppUiHelpers.ShowProgressIndicator(composer, 0)
                return
            }
            return
        }
        if ((flag and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
            composer.skipToGroupEnd()
        } else if (checkEnabled) {
            CoroutineLauncher.renderPreview(composer, 0)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                // For non-map input, checkEnabled true wraps two collections in MergedCollection
                // and otherwise returns p1, while checkEnabled false always returns p2. For
                // example, a list and a string with checkEnabled true return the list.
                if (p1 !is Map<*, *> || p2 !is Map<*, *>) {
                    return if (checkEnabled) {
                        if (p1 is Collection<*> && p2 is Collection<*>) {
                            MergedCollection(p1, p2)
                        } else {
                            p1
                        }
                    } else {
                        p2
                    }
                }
                // The casts are unchecked, so the keys are verified only by
                // MapMerger.hasValidKeys. If either map fails that check, or mergeMaps throws, p2
                // is returned unmerged.
                val map1 = p1 as Map<String, Any>?
                val map2 = p2 as Map<String, Any>?
                return if (map1 != null && !MapMerger.hasValidKeys(map1.keys) ||
                    map2 != null && !MapMerger.hasValidKeys(map2.keys)) {
                    p2
                } else {
                    try {
                        MapMerger.mergeMaps(map1, map2, checkEnabled)
                    } catch (e: Exception) {
                        p2
                    }
                }
            }
            // Both branches unbox the flag from any Number and return Unit. composeContent then
            // chooses between preview and progress indicator by variant.
            1, 2 -> {
                composeContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                composeContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
