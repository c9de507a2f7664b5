/*
 * Shared base for the two semantics extraction strategies: subclasses return a
 * SemanticsConfiguration for a LayoutNode (or null) and report one of the TYPE_ constants, while
 * this class turns semantics values into text and numbers for the caller that maps them.
 */
package com.raltevo.android.tools.extraction;

import androidx.annotation.NonNull;
import androidx.compose.ui.node.LayoutNode;

import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Collection;

import kotlin.jvm.functions.Function0;

public abstract class BaseExtractor {
    public static final int TYPE_SEMANTICS = 0;
    public static final int TYPE_LAYOUT = 1;

    /**
     * Reused by asText and cleared at the start of each collection conversion.
     */
    public final StringBuilder builder;

    public BaseExtractor() {
        builder = new StringBuilder();
    }

    @NonNull
    public String asText(@NonNull Object object) {
        // A collection is treated as a list of AnnotatedString and joined with no separator, so
        // ["Hi", "there"] becomes "Hithere"; any other value uses toString.
        if (object instanceof Collection<?>) {
            Collection<?> list = (Collection<?>) object;
            builder.setLength(0);
            for (Object o : list) {
                builder.append(((AnnotatedString) o).getText());
            }
            return builder.toString();
        }
        return object.toString();
    }

    public Double getDoubleValue(@NonNull Object value) {
        // Only a ScrollAxisRange yields a real number, read by invoking its value function; any
        // other value, a null function or a non-numeric result gives 0.0.
        if (value instanceof ScrollAxisRange) {
            Function0<?> function0 = ((ScrollAxisRange) value).getValue();
            if (function0 != null) {
                return toDouble(function0.invoke());
            }
        }
        return 0.0;
    }
    public static Double toDouble(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public abstract SemanticsConfiguration extractSemantics(@NonNull LayoutNode node);

    public abstract int getType();
}
