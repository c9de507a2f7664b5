/*
 * Derives a value from one State2 on every call, with caseIndex choosing how source.value is cast
 * and reshaped. The value can be wrapped as list content, unwrapped to an item provider, Boolean
 * or Offset, filtered, run as a click, turned into a boxed flag, or summarised as a count label.
 * Because source.value is read on each call, every result follows the state's current value.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.raltevo.android.vhbuildertools.callbacks

import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.ClickHandlerImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import com.raltevo.android.vhbuildertools.composition.BoxingUtils.box as booleanFlag
import com.raltevo.android.vhbuildertools.geometry.Offset
import com.raltevo.android.vhbuildertools.lambdas3.ComposableInfo
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.selection.HandleDefaults
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import kotlin.jvm.internal.Lambda

/**
 * One instance always takes the same branch, fixed by caseIndex.
 */
class DerivedStateLambda(
    val source: State2<*>,
    val caseIndex: Int,
) : Lambda<Any>(0), Function0<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (caseIndex) {
            0 -> ListContent(source.value as Function1<Any?, Unit>)
            1 -> (source.value as Function0<*>).invoke() as LazyLayoutItemProvider
            2 -> source.value as Boolean
            3 -> source.value as Offset
            4 -> {
                // animationSpec is read but unused, so this branch yields the same offset as case
                // 3.
                HandleDefaults.animationSpec
                source.value as Offset
            }
            // Keeps only entries whose info.kind equals "composable", preserving their order.
            5 -> (source.value as List<ComposableInfo>)
                .filter { it.info.kind == "composable" }

            6 -> {
                // onClick runs only for a ClickHandlerImpl whose onClick is non-null; otherwise
                // nothing happens. Unit is returned either way.
                val clickHandler = source.value as ClickHandler?
                (clickHandler as? ClickHandlerImpl)?.onClick?.invoke()
                Unit
            }
            7 -> {
                // True only for a requested rescue without a bodyguard; a null value gives false.
                val rescue = source.value as RescueRequested?
                booleanFlag(rescue != null && !rescue.isBodyguardRequested)
            }
            else -> {
                // Counts unselected filters, e.g. four filters with one selected give " (-3)".
                // When none are unselected, no suffix is produced.
                val inactiveCount = (source.value as Iterable<SelectableFilter>)
                    .count { !it.selected }
                if (inactiveCount > 0) " (-$inactiveCount)" else ""
            }
        }
}
