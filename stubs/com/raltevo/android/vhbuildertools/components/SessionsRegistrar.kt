/*
 * Firebase sessions' registrar factories under the release build's short names (served
 * firebase-sessions). The registrar is Kotlin-internal, reached with the compiler's visibility
 * suppression as in zc/p.kt, and its factories private: each name hands on to the factory in the real
 * component list, in the order `pager.MultiFunction`'s modes 8-13 follow (e, b, d, f, c, a: sessions,
 * generator, firelog publisher, settings, datastore, lifecycle-service binder).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.components

import com.google.firebase.components.ComponentContainer

object FirebaseSessionsRegistrar {
    private fun create(index: Int, container: ComponentContainer): Any? =
        com.google.firebase.sessions.FirebaseSessionsRegistrar().components[index].factory.create(container)

    @JvmStatic fun e(container: ComponentContainer): Any? = create(0, container)
    @JvmStatic fun b(container: ComponentContainer): Any? = create(1, container)
    @JvmStatic fun d(container: ComponentContainer): Any? = create(2, container)
    @JvmStatic fun f(container: ComponentContainer): Any? = create(3, container)
    @JvmStatic fun c(container: ComponentContainer): Any? = create(4, container)
    @JvmStatic fun a(container: ComponentContainer): Any? = create(5, container)
}
