/* Firebase components' ComponentFactory and Qualified (served firebase-components) under the names `pager.MultiFunction` uses. */
package com.raltevo.android.vhbuildertools.components

import com.google.firebase.components.Qualified

typealias InstanceFactory<T> = com.google.firebase.components.ComponentFactory<T>

object QualifiedType {
    /** A component key with no qualifier annotation. */
    @JvmStatic fun <T> of(type: Class<T>): Qualified<T> = Qualified.unqualified(type)
}
