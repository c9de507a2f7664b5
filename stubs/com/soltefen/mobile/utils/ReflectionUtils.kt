/*
 * Stand-in for the session-replay SDK's reflection helper (com.soltefen.mobile.utils.ReflectionUtils).
 */
package com.soltefen.mobile.utils

import java.lang.reflect.Modifier

object ReflectionUtils {
    /** Calls the static method declared in [cls] that takes as many parameters as [args] holds. */
    @JvmStatic
    fun invokeStaticMethodFromDeclaredClassByNumberOfParams(cls: Class<*>, vararg args: Any?): Any? {
        val method = cls.declaredMethods.first { Modifier.isStatic(it.modifiers) && it.parameterCount == args.size }
        method.isAccessible = true
        return method.invoke(null, *args)
    }
}
