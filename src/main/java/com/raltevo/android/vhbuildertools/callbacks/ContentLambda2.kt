package com.raltevo.android.vhbuildertools.callbacks

import androidx.compose.foundation.gestures.FlingBehavior as TextStyle
import com.raltevo.android.vhbuildertools.lambdas2.ChipPadding
import androidx.compose.foundation.lazy.LazyListState as ListState
import androidx.compose.foundation.layout.Arrangement.Horizontal as KeyboardActions
import androidx.compose.foundation.layout.Arrangement.Vertical as KeyboardOptions
import com.raltevo.android.vhbuildertools.recompose.ChangedFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.support.ListSupport
import androidx.compose.ui.Alignment.Horizontal as InteractionSource
import com.raltevo.android.vhbuildertools.ui3.Modifier2
import androidx.compose.ui.Alignment.Vertical as Shape
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Holds every argument of one lazyList call so that the call can be re-run later with only a
 * composer and flags.
 */
class ContentLambda2(
    val modifier: Modifier2,
    val stateHolder: ListState,
    val valueHolder: ChipPadding,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val singleLine: Boolean,
    val maxLines: Int,
    val interactionSource: InteractionSource,
    val keyboardOptions: KeyboardOptions,
    val shape: Shape,
    val keyboardActions: KeyboardActions,
    val onValueChange: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    override fun invoke(composer: Any?, flags: Any?): Any {
        val currentComposer = composer as Composer
        (flags as Number).toInt()
        // The first changed mask is ORed with 1 before update, so bit 0 is always set on the
        // re-run. changed1 goes through update unchanged, and defaults passes as captured.
        ListSupport.lazyList(
            modifier,
            stateHolder,
            valueHolder,
            enabled,
            readOnly,
            textStyle,
            singleLine,
            maxLines,
            interactionSource,
            keyboardOptions,
            shape,
            keyboardActions,
            onValueChange,
            currentComposer,
            ChangedFlags.update(changed or 1),
            ChangedFlags.update(changed1),
            defaults,
        )
        // The composer is used only for the lazyList call, and the lambda itself always returns
        // Unit.
        return Unit
    }
}
