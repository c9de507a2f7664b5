/*
 * Holds one public constant that is computed once when the class is initialized and shared by all
 * code that reads it.
 */
package com.raltevo.android.vhbuildertools.htmltext;

import com.raltevo.android.vhbuildertools.config2.o4;
import com.raltevo.android.vhbuildertools.composablelambda.n;

public abstract class Theme {
    public static final n defaultColors = o4.t(com.raltevo.android.vhbuildertools.a5.b.L, false, 810493474);
}
