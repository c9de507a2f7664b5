/*
 * Singleton Function mapping a UserPropertyEntry to its name field; any other input fails the
 * cast.
 */
package com.raltevo.android.vhbuildertools.measurement;

import java.util.function.Function;

public final class UserPropertyNameExtractor implements Function {
    public static final UserPropertyNameExtractor INSTANCE;

    @Override
    public final Object apply(Object o) {
        return ((UserPropertyEntry) o).name;
    }

    static {
        INSTANCE = new UserPropertyNameExtractor();
    }
}
