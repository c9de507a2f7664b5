package com.raltevo.android.tools.masking2;

import android.annotation.SuppressLint;

import com.raltevo.android.tools.navigation.MaskWrapper;
import com.raltevo.android.tools.navigation.NavigationListener;
import com.raltevo.android.vhbuildertools.b.p;
import com.raltevo.android.vhbuildertools.v1.d1;
import com.raltevo.android.vhbuildertools.v1.m;
import com.raltevo.android.vhbuildertools.v1.n1;
import com.raltevo.android.vhbuildertools.v1.u1;
import com.raltevo.android.vhbuildertools.v1.w0;
import com.raltevo.android.vhbuildertools.lambdas3.k0;

/**
 * The int parameters are never read. Each method exists so that its parameter count, unique within
 * this class, can be matched by ClassLocator.
 */
public class ReflectionTargets {
    @SuppressLint("UnsafeOptInUsageError")
    public static Class<?> getSingleArgTarget(int size) {
        return n1.class;
    }

    public static Class<?> getSevenArgTarget(int size1, int size2, int size3, int size4, int unitWidth, int withSize5, int unitHeight) {
        return d1.class;
    }

    public static Class<?> getSixArgTarget(int size1, int size2, int size3, int withSize, int size5, int widthSize) {
        return m.class;
    }

    public static Class<?> getFiveArgTarget(int size1, int size2, int size3, int size4, int scaleSize) {
        return u1.class;
    }

    public static Class<?> getFourArgTarget(int size1, int size2, int size3, int size4) {
        return w0.class;
    }

    public static Class<?> getPrimaryTarget() {
        return p.class;
    }

    /**
     * Only a k0 is wrapped. Null or any other object yields null, and value is ignored.
     */
    public static MaskWrapper wrapAsMaskWrapper(Object object, int value) {
        try {
            if (object instanceof k0) {
                return new NavigationListener(object);
            }
        } catch (Throwable e) {}
        return null;
    }

    static {
        // This runs once at class initialization and every result is discarded. getSevenArgTarget
        // is not called here.
        getPrimaryTarget();
        getSingleArgTarget(0);
        wrapAsMaskWrapper(null, 0);
        getFourArgTarget(0, 1, 2, 3);
        getFiveArgTarget(0, 1, 2, 3, 4);
        getSixArgTarget(0, 1, 2, 3, 4, 5);
    }
}
