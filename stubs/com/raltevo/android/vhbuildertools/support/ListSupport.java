/*
 * Compose foundation's LazyList (the lazy row's and column's common body) under the holder name a
 * later renaming pass gave it, ListSupport.lazyList (Java, as Compose keeps it internal to Kotlin
 * callers). callbacks.ContentLambda2 is its restart.
 */
package com.raltevo.android.vhbuildertools.support;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class ListSupport {
    private ListSupport() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void lazyList(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            boolean reverseLayout, boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled,
            int beyondBoundsItemCount, Alignment.Horizontal horizontalAlignment,
            Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment,
            Arrangement.Horizontal horizontalArrangement, Function1 content, Composer composer,
            int changed, int changed1, int defaults) {
        LazyListKt.LazyList(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior,
                userScrollEnabled, beyondBoundsItemCount, horizontalAlignment, verticalArrangement,
                verticalAlignment, horizontalArrangement, content, composer, changed, changed1, defaults);
    }
}
