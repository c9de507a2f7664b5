/*
 * Wraps reflective calls into ReflectionTargets so that each call yields a Compose or AndroidX
 * class, or a MaskWrapper. Each method hands a fixed argument list to ReflectionUtils and keeps
 * the result only if it has the expected type. It also swallows every Throwable, so a failure and
 * a type mismatch both reach the caller as null. The ReflectionTargets methods ignore their int
 * parameters, so only the number of arguments matters. The methods share no state and can be
 * called in any order.
 */
package com.raltevo.android.tools.masking2;

import com.soltefen.mobile.utils.ReflectionUtils;
import com.raltevo.android.tools.navigation.MaskWrapper;

// Each lookup calls the static method of ReflectionTargets whose parameter count matches the given arguments.
public class ClassLocator {
    /**
     * The seven-parameter method in ReflectionTargets is getSevenArgTarget, which returns
     * InnerNodeCoordinator.class. A non-Class result or any thrown error ends in null.
     */
    public static Class<?> findClassByArity7() {
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0, 1, 2, 3, 4, 5, 6);
            if (result instanceof Class) {
                return (Class<?>) result;
            }
        } catch (Throwable e) {}
        return null;
    }

    /**
     * The four-parameter method in ReflectionTargets is getFourArgTarget, which returns
     * NodeChain.class.
     */
    public static Class<?> findClassByArity4() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0, 1, 2, 3);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }

    /**
     * The five-parameter method in ReflectionTargets is getFiveArgTarget, which returns
     * SemanticsModifierNode.class.
     */
    public static Class<?> findClassByArity5() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0, 1, 2, 3, 4);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }

    /**
     * The six-parameter method in ReflectionTargets is getSixArgTarget, which returns
     * DelegatingNode.class.
     */
    public static Class<?> findClassByArity6() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0, 1, 2, 3, 4, 5);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }

    public static Class<?> findClassByArity3() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0, 1, 2);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }

    /**
     * The parameterless method in ReflectionTargets is getPrimaryTarget, which returns
     * ComponentActivity.class.
     */
    public static Class<?> findDefaultClass() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }

    /**
     * The object plus one int gives two arguments, the count of wrapAsMaskWrapper. That method
     * only builds a wrapper for a NavHostController, so null or any other object comes back as
     * null.
     */
    public static MaskWrapper findMaskWrapper(Object obj) {
        MaskWrapper wrapper = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, obj, 0);
            if (result instanceof MaskWrapper) {
                wrapper = (MaskWrapper) result;
            }
        } catch (Throwable e) {}
        return wrapper;
    }

    /**
     * The single-parameter method in ReflectionTargets is getSingleArgTarget, which returns
     * Owner.class.
     */
    public static Class<?> findRootClass() {
        Class<?> clazz = null;
        try {
            Object result = ReflectionUtils.invokeStaticMethodFromDeclaredClassByNumberOfParams(ReflectionTargets.class, 0);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable e) {}
        return clazz;
    }
}
